/*
 * Chain builder that creates one PanelNode per channel; every node shares the LayoutCalculator
 * taken from the device context when the provider is constructed.
 */
package lorviDex.layout2;

import lorviDex.channels3.Channel;
import lorviDex.device.DeviceContext;
import lorviDex.layout3.LayoutCalculator;
import lorviDex.pipeline.ChainBuilder;
import lorviDex.pipeline.StageBuilder;
import lorviDex.context.ChannelContext;

public final class PanelNodeProvider extends ChainBuilder<DeviceContext> {
    private final LayoutCalculator metrics;

    public PanelNodeProvider(DeviceContext context, ChannelContext result) {
        super(context, result);
        // Read once here; createBuilder reuses this instance for each target.
        metrics = context.getMetrics();
    }

    @Override
    public final StageBuilder<DeviceContext> createBuilder(Channel target) {
        return new PanelNode(this, target, metrics);
    }
}
