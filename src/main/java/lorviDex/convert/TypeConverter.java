package lorviDex.convert;

import lorviDex.config.ConfigException;

/**
 * Converts a value between the types a parameter can hold (numbers, switches, texts), as when a
 * value read back from the console has another type than the one that was written.
 */
public class TypeConverter {
    /** The value as type to; fails when it cannot be read as that type. */
    public Object convert(Object value, Class<?> from, Class<?> to) throws ConfigException {
        if (value == null || to.isInstance(value)) return value;
        if (to == String.class) return String.valueOf(value);
        double d;
        if (value instanceof Number) {
            d = ((Number) value).doubleValue();
        } else if (value instanceof Boolean) {
            d = (Boolean) value ? 1 : 0;
        } else if (value instanceof String) {
            String s = ((String) value).trim();
            if (to == Boolean.class && (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("on"))) return Boolean.TRUE;
            if (to == Boolean.class && (s.equalsIgnoreCase("false") || s.equalsIgnoreCase("off"))) return Boolean.FALSE;
            try {
                d = Double.parseDouble(s);
            } catch (NumberFormatException e) {
                throw new ConfigException("cannot read " + s + " as " + to.getSimpleName());
            }
        } else {
            throw new ConfigException("cannot convert " + from.getSimpleName() + " to " + to.getSimpleName());
        }
        if (to == Integer.class) return (int) Math.round(d);
        if (to == Float.class) return (float) d;
        if (to == Boolean.class) return d != 0;
        if (to == Long.class) return Math.round(d);
        if (to == Double.class) return d;
        throw new ConfigException("cannot convert " + from.getSimpleName() + " to " + to.getSimpleName());
    }
}
