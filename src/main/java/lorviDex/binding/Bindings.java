package lorviDex.binding;

import lorviDex.convert.Context;
import lorviDex.param.Parameter;

/**
 * Applies the defaults of a value's context to a parameter, written with a given source.
 */
public final class Bindings {
    private Bindings() {
    }

    /**
     * Sets the parameter to the default of its context, as a number, a whole number or a switch
     * after its current value; parameters without a context or with a text value are left alone.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void apply(Parameter parameter, Object source) {
        Context context = parameter.getContext();
        if (context == null) return;
        float v = context.toValue(context.getDefaultValue());
        Object current = parameter.getValue();
        if (current instanceof Integer) parameter.setValue(Math.round(v), source);
        else if (current instanceof Boolean) parameter.setValue(v != 0f, source);
        else if (current == null || current instanceof Float) parameter.setValue(v, source);
    }
}
