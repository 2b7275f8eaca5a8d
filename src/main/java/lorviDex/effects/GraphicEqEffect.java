package lorviDex.effects;

import lorviDex.convert.Context;
import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;

import java.util.ArrayList;
import java.util.List;

/**
 * The values of a graphic EQ effect of a console FX slot: its output gain and the gain of each
 * band. The effect's owner sets them.
 */
public final class GraphicEqEffect extends ModelNode {
    public Parameter<Float> gain;
    /** The gain of each band, lowest band first. */
    public final List<Parameter<Float>> bands = new ArrayList<>();

    /** Sets the gain and every band back to its default value (flat). */
    public void resetToDefault(Object source) {
        reset(this.gain, source);
        for (Parameter<Float> band : this.bands) {
            reset(band, source);
        }
    }

    private static void reset(Parameter<Float> parameter, Object source) {
        if (parameter == null) {
            return;
        }
        final Context context = parameter.getContext();
        parameter.setValue(context == null ? 0f : context.getDefaultValue(), source);
    }
}
