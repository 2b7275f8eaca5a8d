package lorviDex.checkbox;

import lorviDex.checkable.CheckWidget;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.ClickListener;

/**
 * A check box with a label. Taps flip the check (or the bound value) and are reported to the
 * listener.
 */
public class CheckboxWidget extends CheckWidget {

    public ClickListener listener;

    public CheckboxWidget(ScreenManager context, String label) {
        super(context, label);
    }

    /**
     * @param textStyle a {@link lorviDex.style.TextStyle} number for the label
     */
    public CheckboxWidget(ScreenManager context, String label, int textStyle) {
        super(context, label, textStyle);
    }

    /**
     * Shows a stored setting and writes taps to it.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void bindPreference(Parameter preference) {
        bindValue(preference);
    }

    @Override
    public void onClick(int id) {
        super.onClick(id);
        if (enabled && listener != null) {
            listener.onClick(index);
        }
    }

    /** Shows the switch and sets it when clicked; the same as {@link #bindValue}. */
    public void bindState(Parameter<Boolean> state) {
        bindValue(state);
    }
}
