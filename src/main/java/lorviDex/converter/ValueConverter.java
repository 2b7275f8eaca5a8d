package lorviDex.converter;

import lorviDex.convert.Converter;

/**
 * Reads message values as numbers, switches or texts; subclasses pick the type in convert and
 * may read further forms (such as raw bytes) before falling back to these.
 */
public class ValueConverter implements Converter {
    /** Numbers as they are, switches as 1 or 0, texts parsed; null for anything else. */
    public Float toFloat(Object value) {
        if (value instanceof Number) return ((Number) value).floatValue();
        if (value instanceof Boolean) return (Boolean) value ? 1f : 0f;
        if (value instanceof String) {
            try {
                return Float.parseFloat(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    public Integer toInt(Object value) {
        if (value instanceof Integer) return (Integer) value;
        Float f = toFloat(value);
        return f == null ? null : Math.round(f);
    }

    /** Any number other than 0 is on; texts "on"/"true" and "off"/"false" are read as well. */
    public Boolean toBoolean(Object value) {
        if (value instanceof Boolean) return (Boolean) value;
        if (value instanceof String) {
            String s = ((String) value).trim();
            if (s.equalsIgnoreCase("on") || s.equalsIgnoreCase("true")) return Boolean.TRUE;
            if (s.equalsIgnoreCase("off") || s.equalsIgnoreCase("false")) return Boolean.FALSE;
        }
        Float f = toFloat(value);
        return f == null ? null : f != 0f;
    }

    public String toText(Object value) {
        return value == null ? null : value.toString();
    }

    @Override
    public Object convert(Object value) {
        return value;
    }
}
