/*
 * Selector labelled "Signal source" that ignores the notified value and shows the parameter's
 * current value, and only while a parameter is bound.
 */
package lorviDex.selector;

import lorviDex.screen.ScreenManager;

public final class SignalSourceSelector extends SimpleSelector {
    public SignalSourceSelector(ScreenManager screen) {
        super(screen);
        this.setLabel("Signal source");
    }

    @Override
    public final void onIndexChanged(Integer value, Object src) {
        if(this.selection == null) return;
        // The current value is read again rather than trusting the notified one.
        super.onIndexChanged(selection.get(), src);
    }

    @Override
    public final void dataChanged(Object idx, Object src) {onIndexChanged((Integer)idx, src);}

}
