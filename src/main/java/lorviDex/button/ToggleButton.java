package lorviDex.button;

import lorviDex.controls.ButtonWidget;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.LongClickListener;

/**
 * A button that shows a boolean parameter and flips it on click. Without auto toggle a click only
 * goes to the listeners and the value is left to them.
 */
public class ToggleButton extends ButtonWidget {

    public ToggleButton(ScreenManager context) {
        this(context, "");
    }

    public ToggleButton(ScreenManager context, String label) {
        super(context, label);
    }

    /**
     * @param style theme entry below "button", such as "solo"; may be null
     * @param icon name of an icon shown instead of the text; may be null
     */
    public ToggleButton(ScreenManager context, String label, String style, String icon) {
        super(context, label);
        if (style != null) {
            setStyle(style);
        }
    }

    /**
     * Whether a click flips the bound value.
     */
    public void setAutoToggle(boolean autoToggle) {
        momentary = !autoToggle;
    }

    /**
     * Long clicks go to the listener.
     */
    public void addListener(LongClickListener listener) {
        longClickListener = listener;
    }

    public void setChecked(boolean checked) {
        if (param != null) {
            param.setValue(checked, this);
        } else {
            setHighlighted(checked);
        }
    }

    /**
     * Shows the value; when bind is false it is only shown once, not followed.
     */
    public void setChecked(Parameter<Boolean> value, boolean bind) {
        if (bind) {
            bind(value);
        } else {
            setHighlighted(value != null && Boolean.TRUE.equals(value.getValue()));
        }
    }

    public boolean isChecked() {
        return highlighted;
    }
}
