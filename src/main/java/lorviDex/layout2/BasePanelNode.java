/*
 * Base stage builder for one channel's panel that keeps a LayoutCalculator. Before the inherited
 * initial strip is built, the calculator is pointed at this target and its count. The resulting
 * strip then has its send and return routing cleared.
 */
package lorviDex.layout2;

import lorviDex.strips.ChannelStrip;
import lorviDex.channels3.Channel;
import lorviDex.device.DeviceContext;
import lorviDex.layout3.LayoutCalculator;
import lorviDex.pipeline.StageBuilder;

public abstract class BasePanelNode extends StageBuilder<DeviceContext> {
    public final LayoutCalculator metrics;

    public BasePanelNode(PanelNodeProvider provider, Channel target, LayoutCalculator metrics) {
        super(provider, target);
        this.metrics = metrics;
    }

    @Override
    public ChannelStrip createInitialState() {
        metrics.select(target);
        metrics.setFrame(count);
        ChannelStrip strip = super.createInitialState();
        strip.returnRouting = null;
        strip.sendRouting = null;
        return strip;
    }
}
