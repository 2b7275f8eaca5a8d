package lorviDex.observe;

import lorviDex.convert.Context;
import lorviDex.observable.Observables;

/**
 * A number held in memory with the range it is edited in; the value is kept within the range.
 */
public class RangedValue extends Observables<Float> {

    public RangedValue(float value, Context range) {
        super(range == null ? value : range.clamp(value), range);
    }

    @Override
    public void setValue(Float value, Object source) {
        Context range = getContext();
        super.setValue(value == null || range == null ? value : range.clamp(value), source);
    }
}
