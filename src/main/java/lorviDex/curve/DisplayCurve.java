package lorviDex.curve;

import lorviDex.bus.Bus;
import lorviDex.param.Parameter;

/**
 * A meter reading that is shown only while its section is switched on; while the section is off
 * it reads a fixed level (for example no gain reduction while a gate is off).
 */
public final class DisplayCurve extends Bus {
    private Parameter<Boolean> on;
    private float offLevel;

    /** Makes the reading follow the switch: the fixed level while it is off. */
    public void bind(Parameter<Boolean> on, float offLevel) {
        this.on = on;
        this.offLevel = offLevel;
    }

    @Override
    public float getLevel() {
        if (on != null && !Boolean.TRUE.equals(on.getValue())) {
            return offLevel;
        }
        return super.getLevel();
    }
}
