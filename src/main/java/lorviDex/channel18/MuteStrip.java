package lorviDex.channel18;

import lorviDex.strips.ChannelStrip;
import lorviDex.controls.ChannelBindings;
import lorviDex.controls.MuteButton;
import lorviDex.channel6.DataSource;
import lorviDex.layout4.FaderItem;
import lorviDex.channel17.ChannelModule;
import lorviDex.channel17.ModuleView;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;
import lorviDex.settings.MixerSettingsView;
import lorviDex.strip.StripInfo;
import lorviDex.ui.Dimens;

/**
 * Wraps a {@link MuteButton} in {@link ChannelStrip} refs via {@link ModuleType} and {@link ChannelModule}.
 * Binds the button to the mute of the strip's channel.
 */
public final class MuteStrip extends ChannelModule<MuteButton> {

    public static final class MuteType extends ModuleType {
        @Override
        public String getTitle() {
            return "Mute";
        }

        @Override
        public String getKey() {
            return "mute";
        }

        @Override
        public boolean allowsDuplicates() {
            return false;
        }

        @Override
        public ChannelModule<?> newModule(FaderItem binding) {
            return new MuteStrip(binding, this);
        }
    }

    MuteStrip(FaderItem binding, MuteType type) {
        super(binding, type);
        binding.height = Dimens.buttonHeight / Dimens.unit;
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public ModuleView<MuteButton> createView(ScreenManager screen, MixerSettingsView settings,
                                             DataSource<?> context, ChannelBindings bindingsUpdater) {
        return new MuteProcessor(new MuteButton(screen, settings), this, settings);
    }

    static final class MuteProcessor extends ModuleView<MuteButton> {

        private final MixerSettingsView track;

        public MuteProcessor(MuteButton model, MuteStrip module, MixerSettingsView track) {
            super(model, module);
            this.track = track;
        }

        @Override
        public void update(ChannelStrip channel, StripInfo info, int row, DataSource<?> context) {
            MuteButton button = model;
            // The button is bound to the on switch of the channel's feed on the row (its own mix,
            // or its send to the mix on the faders), lit while it is off; the settings' "Mute
            // enable" lets the button switch it (see MuteButton).
            button.unbind();
            Parameter<Boolean> mute = context.findSignal(channel, row).on;
            button.param = mute;
            // The listener is added first, and then the current value is copied in, so the button
            // starts in step with the parameter and follows later changes.
            if (mute != null) {
                mute.addListener(button.toggle);
                button.toggle.dataChanged(mute.getValue(), this);
            }
            button.setInfo(info);
        }
    }
}
