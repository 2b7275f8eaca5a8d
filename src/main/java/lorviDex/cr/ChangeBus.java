package lorviDex.cr;

import lorviDex.bus.Bus;
import lorviDex.param.Parameter;

/**
 * A reading that follows a switch: while the tracked switch is off it reads a fixed value (a
 * dynamics section that is off reduces nothing), otherwise the last reading the console sent.
 */
public class ChangeBus extends Bus {
    private Parameter<Boolean> tracked;
    private float offLevel;

    /** Follows the switch; while it is off the reading is offLevel. */
    public final void track(Parameter<Boolean> on, float offLevel) {
        this.tracked = on;
        this.offLevel = offLevel;
    }

    @Override
    public float getLevel() {
        final Parameter<Boolean> on = tracked;
        if (on != null && !Boolean.TRUE.equals(on.getValue())) {
            return offLevel;
        }
        return level;
    }
}
