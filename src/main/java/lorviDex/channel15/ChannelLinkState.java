/*
 * A switch device that holds the channel strip, the data source and a group-id parameter, which
 * ChannelLinkBuilder fills in after construction.
 */
package lorviDex.channel15;

import lorviDex.channel6.DataSource;
import lorviDex.dynamics2.SwitchDevice;
import lorviDex.param.Parameter;
import lorviDex.strips.ChannelStrip;
import lorviDex.util.Pair;

public class ChannelLinkState extends SwitchDevice {
    /**
     * Stays null until a builder assigns it.
     */
    public Parameter<Integer> groupId;
    protected final ChannelStrip host;
    protected final DataSource<?> sourceSpec;

    public ChannelLinkState(ChannelStrip host, DataSource<?> sourceSpec) {
        this.host = host;
        this.sourceSpec = sourceSpec;
    }

    @Override
    public Pair<ChannelStrip, ChannelStrip> getPortPair() {
        // Returns null, so this state offers no strip pair.
        return null;
    }
}
