package lorviDex.controls;

import lorviDex.button.ToggleButton;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.screen.ScreenManager;
import lorviDex.settings.MixerSettingsView;
import lorviDex.strip.StripInfo;

/**
 * The mute button of a strip in the mixing view. Its owner sets {@link #param} to the on switch of
 * the channel and adds {@link #toggle} as a listener of it, so the button is lit while the switch
 * is off (the channel muted); a click flips the switch. The settings' "Mute enable" (the sidebar's
 * toggle) is the gate: while it is off the button shows the mute but takes no clicks.
 */
public class MuteButton extends ToggleButton {
    /** Follows the on switch: lights the button while it is off. */
    public final Toggle toggle = new Toggle();
    protected final MixerSettingsView settings;
    private final Parameter<Boolean> gate;
    private final ParameterListener<Boolean> gateListener = (on, source) -> this.setEnabled(Boolean.TRUE.equals(on));

    public MuteButton(ScreenManager context, MixerSettingsView settings) {
        super(context, "Mute", "mute", null);
        this.settings = settings;
        this.gate = settings == null ? null : settings.getMeterEnabled();
        if (this.gate != null) {
            this.gate.addListener(this.gateListener);
            this.setEnabled(Boolean.TRUE.equals(this.gate.getValue()));
        }
    }

    /** Shows what the row stands for below the button; "Mute" on the strip's own row. */
    public final void setInfo(StripInfo info) {
        this.setLabel(info == null || info.name == null ? "Mute" : info.name);
    }

    /** Stops following the on switch it was bound to. */
    @Override
    public void unbind() {
        if (this.param != null) {
            this.param.removeListener(this.toggle);
        }
        super.unbind();
    }

    @Override
    public void release() {
        super.release();
        if (this.gate != null) {
            this.gate.removeListener(this.gateListener);
        }
    }

    /** The button as a listener of the on switch. */
    public final class Toggle implements ParameterListener<Boolean> {
        @Override
        public void dataChanged(Boolean on, Object source) {
            this.setChecked(Boolean.FALSE.equals(on));
        }

        public void setChecked(boolean checked) {
            MuteButton.this.setHighlighted(checked);
        }
    }
}
