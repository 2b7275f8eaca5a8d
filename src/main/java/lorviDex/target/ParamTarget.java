package lorviDex.target;

import lorviDex.convert.Context;
import lorviDex.param.BaseParam;

/**
 * One param as the target of a fade: its value read and written in stored units (through the
 * param's unit), so a fade can move it in even steps.
 */
public final class ParamTarget {
    public final BaseParam param;

    public ParamTarget(BaseParam param) {
        this.param = param;
    }

    /** The current stored value; the normalized position for a param without a unit. */
    public float getValue() {
        final Context unit = param.getUnit();
        final float normalized = param.getNormalized();
        return unit == null ? normalized : unit.toValue(normalized);
    }

    /** Sets the param to a stored value. */
    public void setValue(float value, Object source) {
        final Context unit = param.getUnit();
        param.applyNormalized(unit == null ? value : unit.fromValue(value), source);
    }
}
