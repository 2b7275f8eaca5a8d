package lorviDex.automation;

import lorviDex.derived.BooleanToFloat;
import lorviDex.param.Parameter;

import java.util.ArrayList;

/**
 * The values of a part that automation records and plays back, all as numbers; switches count as
 * 1 (on) and 0 (off).
 */
public final class ParameterList extends ArrayList<Parameter<Float>> {
    /** Adds a switch as a number; a missing switch keeps its place as null. */
    public boolean addEnabled(Parameter<Boolean> enabled) {
        return this.add(enabled == null ? null : new BooleanToFloat(enabled, 1f));
    }
}
