package lorviDex.model;

import lorviDex.panel2.Panel;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.track.Value;

/**
 * Lets the mode of a player or recorder panel decide whether its buttons can be used: a negative
 * mode (no drive, or a port the panel does not serve) disables them, any other mode enables them.
 */
public final class ModeBinder implements ParameterListener<Integer> {
    private final Panel panel;

    public ModeBinder(Panel panel, Parameter<Integer> mode) {
        this.panel = panel;
        mode.addListener(this);
        apply(mode.getValue(), null);
    }

    @Override
    public void dataChanged(Integer mode, Object source) {
        apply(mode, source);
    }

    private void apply(Integer mode, Object source) {
        final boolean enabled = mode != null && mode >= 0;
        enable(panel.firstValue(), enabled, source);
        enable(panel.secondValue(), enabled, source);
        enable(panel.thirdValue(), enabled, source);
        enable(panel.fourthValue(), enabled, source);
        enable(panel.fifthValue(), enabled, source);
        enable(panel.sixthValue(), enabled, source);
        enable(panel.seventhValue(), enabled, source);
    }

    private void enable(Parameter<Value> button, boolean enabled, Object source) {
        if (button == null) {
            return;
        }
        final Value value = button.getValue();
        if (value != null && value.enabled != enabled) {
            button.setValue(new Value(value.label, value.mode, enabled), source);
        }
    }
}
