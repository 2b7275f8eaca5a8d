package lorviDex.widgets;

import lorviDex.checkbox.CheckboxWidget;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;

/**
 * A labelled check box bound to an on/off value. A locked check box shows the value but ignores
 * taps.
 */
public class Checkbox extends CheckboxWidget {
    /** Whether taps are ignored. */
    public boolean locked;

    public Checkbox(ScreenManager context, String label) {
        super(context, label);
    }

    /** Shows the value and, unless locked, writes taps to it. */
    public void bindParameter(Parameter<Boolean> value) {
        bindValue(value);
    }

    @Override
    public void onClick(int id) {
        if (locked) {
            return;
        }
        super.onClick(id);
    }
}
