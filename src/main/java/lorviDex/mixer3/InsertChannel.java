/*
 * A selector whose index picks which channel strip's insert-enable parameter drives a shared
 * toggle button, with index 0 hiding the toggle. setSelection must supply the data source before
 * any index above 0 arrives, because onIndexChanged reads its strips. dataChanged sends
 * notifications down the same path.
 */
package lorviDex.mixer3;

import lorviDex.button.ToggleButton;
import lorviDex.channel6.DataSource;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;
import lorviDex.selector.SimpleSelector;

public final class InsertChannel extends SimpleSelector {
    protected DataSource<?> source;
    private final ToggleButton control;

    public InsertChannel(final ScreenManager screenMgr, final ToggleButton control, final String name) {
        super(screenMgr, name);
        this.control = control;
    }

    public final void setSelection(final DataSource<?> source) {
        this.source = source;
    }

    @Override
    public final void onIndexChanged(final Integer index, final Object o) {
        super.onIndexChanged(index, o);
        // Index 0 stands for no insert.
        final Integer stripIndex;
        if ((stripIndex = index - 1) < 0) {
            this.control.release();
            this.control.setVisible(false);
            return;
        }
        final Parameter enabled;
        // Index 3 reads strips[2]. The toggle is released and rebound only when that strip's
        // parameter differs from the one it already holds, so repeated notifications for the same
        // index keep the existing binding.
        if (!(enabled = this.source.strips[stripIndex].insert.enabled).equals(this.control.param)) {
            this.control.release();
            this.control.bind(enabled);
        }
        this.control.setVisible(true);
    }

    @Override
    public final void dataChanged(final Object o, final Object args) {
        this.onIndexChanged((Integer) o, args);
    }
}
