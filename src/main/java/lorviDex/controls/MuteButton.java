package lorviDex.controls;

import lorviDex.button.ToggleButton;
import lorviDex.param.ParameterListener;
import lorviDex.screen.ScreenManager;
import lorviDex.settings.MixerSettingsView;
import lorviDex.strip.StripInfo;

/**
 * The mute button of a strip in the mixing view. Its owner sets {@link #param} and adds
 * {@link #toggle} as a listener of it, so the button is lit while the value is on; a click flips
 * the value.
 */
public class MuteButton extends ToggleButton {
    /** Follows the value: lights the button while it is on. */
    public final Toggle toggle = new Toggle();
    protected final MixerSettingsView settings;

    public MuteButton(ScreenManager context, MixerSettingsView settings) {
        super(context, "Mute", "mute", null);
        this.settings = settings;
    }

    /** Shows what the row stands for below the button; "Mute" on the strip's own row. */
    public final void setInfo(StripInfo info) {
        this.setLabel(info == null || info.name == null ? "Mute" : info.name);
    }

    /** The button as a listener of its value. */
    public final class Toggle implements ParameterListener<Boolean> {
        @Override
        public void dataChanged(Boolean value, Object source) {
            this.setChecked(Boolean.TRUE.equals(value));
        }

        public void setChecked(boolean checked) {
            MuteButton.this.setHighlighted(checked);
        }
    }
}
