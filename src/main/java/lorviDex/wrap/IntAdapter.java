package lorviDex.wrap;

import lorviDex.derived.BooleanMapping;
import lorviDex.param.Parameter;

/**
 * A switch shown as a whole number: offValue while off, onValue while on.
 */
public class IntAdapter extends BooleanMapping {
    public IntAdapter(Parameter<Boolean> wrapped, int offValue, int onValue) {
        super(wrapped, onValue, offValue);
    }
}
