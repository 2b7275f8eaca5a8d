package lorviDex.bus;

import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The gain reduction meter of a dynamics section that the console keeps sending while the section
 * is switched off: while one of its switches is off, the meter shows that switch's resting level
 * instead of the readings.
 */
public class BusSet extends Bus implements ParameterListener<Boolean> {
    private final List<Parameter<Boolean>> switches = new ArrayList<>();
    private final List<Float> restingLevels = new ArrayList<>();

    /** Adds an on switch and the level the meter rests at while it is off. */
    public void add(Parameter<Boolean> enabled, float restingLevel) {
        switches.add(enabled);
        restingLevels.add(restingLevel);
        enabled.addListener(this);
        if (!Boolean.TRUE.equals(enabled.getValue())) {
            super.set(restingLevel);
        }
    }

    @Override
    public void set(float level) {
        for (int i = 0; i < switches.size(); i++) {
            if (!Boolean.TRUE.equals(switches.get(i).getValue())) {
                super.set(restingLevels.get(i));
                return;
            }
        }
        super.set(level);
    }

    @Override
    public void dataChanged(Boolean on, Object source) {
        set(getLevel());
    }
}
