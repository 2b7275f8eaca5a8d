package lorviDex.widgets;

import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;
import lorviDex.selector.SimpleSelector;

/**
 * A control that switches an integer value between its modes: it shows the current mode's name and
 * offers the others to pick from. {@link Impl} is the plain form.
 */
public abstract class ModeSwitch extends SimpleSelector {

    protected ModeSwitch(ScreenManager screen) {
        super(screen);
    }

    /** Shows and edits the mode value; null leaves the switch without a value. */
    public void setValue(Parameter<Integer> mode) {
        setSelection(mode);
    }

    public static final class Impl extends ModeSwitch {
        public Impl(ScreenManager screen) {
            super(screen);
        }
    }
}
