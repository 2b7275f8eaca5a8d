/*
 * Solo button module, one per strip, whose checked state mirrors the channel's enabled state. Taps
 * do not toggle the button on their own; each update sets its checked state from the channel. A
 * long click clears the solo state of the data source seen in the last update.
 */
package lorviDex.channel18;

import lorviDex.strips.ChannelStrip;
import lorviDex.controls.ChannelBindings;
import lorviDex.button.ToggleButton;
import lorviDex.channel6.DataSource;
import lorviDex.layout4.FaderItem;
import lorviDex.holder.WidgetHolder;
import lorviDex.channel17.ChannelModule;
import lorviDex.channel17.ModuleView;
import lorviDex.screen.ScreenManager;
import lorviDex.settings.MixerSettingsView;
import lorviDex.strip.StripInfo;
import lorviDex.ui.Dimens;
import lorviDex.ui.LongClickListener;

/**
 * Wraps a {@link ToggleButton} in {@link ChannelStrip} refs via {@link ModuleType} and {@link ChannelModule}.
 */
public final class SoloStrip extends ChannelModule<ToggleButton> {

    public static final class SoloType extends ModuleType {
        @Override
        public String getTitle() {
            return "Solo";
        }

        @Override
        public String getKey() {
            return "solo";
        }

        @Override
        public boolean allowsDuplicates() {
            return false;
        }

        @Override
        public ChannelModule<?> newModule(FaderItem binding) {
            return new SoloStrip(binding, this);
        }
    }

    SoloStrip(FaderItem binding, SoloType type) {
        super(binding, type);
        binding.height = Dimens.buttonHeight / Dimens.unit;
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public ModuleView<ToggleButton> createView(ScreenManager screen, MixerSettingsView settings,
                                                    DataSource<?> context, ChannelBindings bindingsUpdater) {
        final WidgetHolder holder = new WidgetHolder(screen);
        // Takes a name from the options of a new WidgetHolder's factory for the button.
        final ToggleButton button = new ToggleButton(screen, holder.widget.factory.options.getName(), "solo", null);
        return new SoloProcessor(button, this);
    }

    static final class SoloProcessor extends ModuleView<ToggleButton> implements LongClickListener {

        /**
         * Data source from the most recent update; a long click before any update would find it
         * null.
         */
        private DataSource<?> context;

        public SoloProcessor(ToggleButton button, SoloStrip module) {
            super(button, module);
            button.addListener(this);
            // Auto toggle is off, so the checked state follows update rather than taps.
            button.setAutoToggle(false);
        }

        @Override
        public void update(ChannelStrip channel, StripInfo info, int row, DataSource<?> context) {
            this.context = context;
            model.setChecked(channel.enabledState, true);
        }

        @Override
        public void onLongClick(int id) {
            // Clears all solo state held by the data source, not just this channel's.
            context.soloState.clear();
        }
    }
}
