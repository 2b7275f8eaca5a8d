package lorviDex.routes;

import lorviDex.channel14.ChannelGraph;

/**
 * The value ranges of the Ui12 and Ui16, which send their values normalized like the Ui24.
 */
public final class ChannelRoutingSpec extends ProcessRoutingSpec {
    public ChannelRoutingSpec(ChannelGraph graph) {
        super(graph);
    }
}
