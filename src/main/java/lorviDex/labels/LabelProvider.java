/*
 * Send tap configuration that labels each send with its channel strip's name and always reports a
 * single bus.
 */
package lorviDex.labels;

import lorviDex.screen.ScreenManager;
import lorviDex.tools.GlobalSendTapConfig;
import lorviDex.param.Parameter;
import lorviDex.channel6.DataSource;
import lorviDex.observable.Observables;
import lorviDex.strips.ChannelStrip;
import lorviDex.strips2.TapSelectListener;
import lorviDex.send2.SendItem;
import lorviDex.send2.SendVisitor;

/**
 * Send tap configuration that labels each bus by its channel strip.
 */
public class LabelProvider extends GlobalSendTapConfig {

    public LabelProvider(ScreenManager context, ChannelStrip mixer, DataSource<?> strip) {
        super(context, mixer, strip);
    }

    @Override
    public final Parameter<String> createBusLabel(SendItem send) {
        // A send with no matching strip gets the fixed label "Unknown"; otherwise the label is a
        // derived parameter of the strip's config name.
        ChannelStrip mix = strip.stripFor(send);
        if (mix == null) {
            return Observables.constant("Unknown");
        }

        return mix.config.name.derived();
    }

    @Override
    public final int getBusCount() {
        return 1;
    }

    @Override
    public SendVisitor getMixerBus() {
        // A new listener is built on each call, on the inherited strip.
        return new TapSelectListener(strip);
    }
}
