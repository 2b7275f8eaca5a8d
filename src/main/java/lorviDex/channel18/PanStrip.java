/*
 * Pan control module, one per strip, built on a PanWidget. The widget gets the mixer's slider
 * settings when the view is created. Each update hands it the strip info's primary and secondary
 * values together with the channel.
 */
package lorviDex.channel18;

import lorviDex.strips.ChannelStrip;
import lorviDex.controls.ChannelBindings;
import lorviDex.channel6.DataSource;
import lorviDex.layout4.FaderItem;
import lorviDex.channel17.ChannelModule;
import lorviDex.channel17.ModuleView;
import lorviDex.pan.PanWidget;
import lorviDex.screen.ScreenManager;
import lorviDex.settings.MixerSettingsView;
import lorviDex.strip.StripInfo;
import lorviDex.ui.Dimens;

/**
 * Wraps a {@link PanWidget} in {@link ChannelStrip} refs via {@link ModuleType} and {@link ChannelModule}.
 */
public final class PanStrip extends ChannelModule<PanWidget> {

    public static final class PanType extends ModuleType {
        @Override
        public String getTitle() {
            return "Pan";
        }

        @Override
        public String getKey() {
            return "pan";
        }

        @Override
        public boolean allowsDuplicates() {
            // Only one pan module per strip.
            return false;
        }

        @Override
        public ChannelModule<?> newModule(FaderItem binding) {
            return new PanStrip(binding, this);
        }
    }

    PanStrip(FaderItem binding, PanType type) {
        super(binding, type);
        // One pan height in layout units.
        binding.height = Dimens.panHeight / Dimens.unit;
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public ModuleView<PanWidget> createView(ScreenManager screen, MixerSettingsView settings,
                                            DataSource<?> context, ChannelBindings bindingsUpdater) {
        final PanWidget pan = new PanWidget(screen);
        // The settings are read once here, when the view is created.
        pan.setSliderSettings(settings.getMixerSliderSettings());
        return new PanProcessor(pan, this);
    }

    static final class PanProcessor extends ModuleView<PanWidget> {
        public PanProcessor(PanWidget model, PanStrip module) {
            super(model, module);
        }

        @Override
        public void update(ChannelStrip channel, StripInfo info, int row, DataSource<?> context) {
            // Row and data source are not used; everything comes from the strip info and the
            // channel.
            model.update(info.primary, info.secondary, channel);
        }
    }
}
