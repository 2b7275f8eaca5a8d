/*
 * Toggle button module, one per strip, whose label names the mix the strip feeds. Update picks the
 * label from the row. Row -1 uses the name of the first route of the channel's main output. Any
 * other row uses the name in the strip info that the data source returns for that channel and row.
 */
package lorviDex.channel18;

import lorviDex.strips.ChannelStrip;
import lorviDex.controls.ChannelBindings;
import lorviDex.button.ToggleButton;
import lorviDex.channel6.DataSource;
import lorviDex.layout4.FaderItem;
import lorviDex.channel17.ChannelModule;
import lorviDex.channel17.ModuleView;
import lorviDex.screen.ScreenManager;
import lorviDex.settings.MixerSettingsView;
import lorviDex.strip.StripInfo;
import lorviDex.ui.Dimens;

/**
 * Wraps a {@link ToggleButton} in {@link ChannelStrip} refs via {@link ModuleType} and {@link ChannelModule}.
 */
public final class MixOnStrip extends ChannelModule<ToggleButton> {

    public static final class MixOnType extends ModuleType {
        @Override
        public String getTitle() {
            return "Mix on";
        }

        @Override
        public String getKey() {
            return "mainlr";
        }

        @Override
        public boolean allowsDuplicates() {
            return false;
        }

        @Override
        public ChannelModule<?> newModule(FaderItem binding) {
            return new MixOnStrip(binding, this);
        }
    }

    MixOnStrip(FaderItem binding, MixOnType type) {
        super(binding, type);
        // One button height, expressed in layout units.
        binding.height = Dimens.buttonHeight / Dimens.unit;
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public ModuleView<ToggleButton> createView(ScreenManager screen, MixerSettingsView mixerSettings,
                                               DataSource<?> context, ChannelBindings bindingsUpdater) {
        // "Mix On" is only the initial label; the first update replaces it.
        return new MixOnProcessor(new ToggleButton(screen, "Mix On"), this);
    }

    static final class MixOnProcessor extends ModuleView<ToggleButton> {

        public MixOnProcessor(ToggleButton toggleButton, MixOnStrip module) {
            super(toggleButton, module);
        }

        @Override
        public void update(ChannelStrip channel, StripInfo info, int row, DataSource<?> context) {
            if (row == -1) {
                // The main output must have at least one route, or indexing element 0 throws.
                model.setLabel(channel.main.getRoutes()[0].getRouteName());
            } else {
                // The info argument is not used here; the row's own info is fetched from the data
                // source instead.
                StripInfo e = context.getInfo(channel, row);
                model.setLabel(e.name);
            }
        }
    }
}
