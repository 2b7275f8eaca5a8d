package lorviDex.binding;

import lorviDex.config.ConfigException;
import lorviDex.convert.Context;
import lorviDex.param.Parameter;

/**
 * Reads and writes parameter values for the remote API in one of two schemes: "norm" gives
 * numbers as the normalized position 0..1, any other scheme as the number shown to the user.
 * Switches go as 1 or 0 and texts as they are.
 */
public class ValueConverter {
    public static final String NORMALIZED = "norm";

    /** The parameter's value in the scheme. */
    public Object toValue(Parameter<?> parameter, String scheme) {
        Object value = parameter.getValue();
        if (value instanceof Boolean) {
            boolean on = (Boolean) value;
            return NORMALIZED.equals(scheme) ? (Object) (on ? 1f : 0f) : (Object) (on ? 1 : 0);
        }
        Context context = parameter.getContext();
        if (!(value instanceof Number) || context == null) return value;
        float v = ((Number) value).floatValue();
        if (NORMALIZED.equals(scheme)) return context.fromValue(v);
        if (value instanceof Integer) return value;
        return context.toBase(v);
    }

    /** Sets the parameter to a value given in the scheme; fails for values of the wrong kind. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void fromValue(Parameter parameter, String scheme, Object raw) throws ConfigException {
        Object current = parameter.getValue();
        Context context = parameter.getContext();
        Object value;
        if (current instanceof String) {
            value = String.valueOf(raw);
        } else {
            float f = toNumber(raw);
            if (current instanceof Boolean) {
                value = NORMALIZED.equals(scheme) ? f >= 0.5f : f != 0f;
            } else {
                if (context != null) {
                    if (NORMALIZED.equals(scheme)) f = context.toValue(context.limit(f));
                    else if (!(current instanceof Integer)) f = context.clamp(context.fromBase(f));
                }
                value = current instanceof Integer ? (Object) Math.round(f) : (Object) f;
            }
        }
        parameter.setValue(value, this);
    }

    private static float toNumber(Object raw) throws ConfigException {
        if (raw instanceof Number) return ((Number) raw).floatValue();
        if (raw instanceof Boolean) return (Boolean) raw ? 1f : 0f;
        if (raw instanceof String) {
            String s = ((String) raw).trim();
            if (s.equalsIgnoreCase("on") || s.equalsIgnoreCase("true")) return 1f;
            if (s.equalsIgnoreCase("off") || s.equalsIgnoreCase("false")) return 0f;
            try {
                return Float.parseFloat(s);
            } catch (NumberFormatException e) {
                throw new ConfigException("not a number: " + s);
            }
        }
        throw new ConfigException("no value");
    }
}
