package lorviDex.quPanels;

import lorviDex.control.Control;
import lorviDex.param.Parameter;
import lorviDex.processor.SwitchProcessor;
import lorviDex.screen.ScreenManager;

/**
 * The gate of a Qu strip: its graph and its threshold, range, attack, hold and release.
 */
public final class BusPanel extends DynamicsPanel {

    public BusPanel(ScreenManager screen) {
        super(screen, new SwitchProcessor(screen, true), "Thr", "Range", "Attack", "Hold", "Release");
    }

    @Override
    protected Parameter<?>[] valuesOf(Control control) {
        return new Parameter<?>[] { control.getThreshold(), control.getRange(), control.getAttack(),
                control.getHold(), control.getRelease() };
    }
}
