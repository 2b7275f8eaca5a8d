package lorviDex.config;

import java.lang.reflect.Array;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Object node of a settings document. Each key holds a {@link ConfigArray}; a plain value is an
 * array of one element, and the typed getters read that first element. A getter returns its
 * default when the key is absent or its value is null or of another type; numbers convert between
 * number types, but nothing converts between numbers, booleans and strings.
 */
public class JsonObject {

    /** Marks a value that cannot be converted to the requested type. */
    static final Object NO_VALUE = new Object();

    public final Map<String, ConfigArray> entries = new LinkedHashMap<>();

    public ConfigArray getEntry(String key) {
        return entries.get(key);
    }

    private Object first(String key) {
        ConfigArray array = entries.get(key);
        return array == null || array.values.isEmpty() ? null : array.values.get(0);
    }

    public int get(String key, int defaultValue) {
        Object value = first(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public float get(String key, float defaultValue) {
        Object value = first(key);
        return value instanceof Number ? ((Number) value).floatValue() : defaultValue;
    }

    public boolean get(String key, boolean defaultValue) {
        Object value = first(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public String get(String key, String defaultValue) {
        Object value = first(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public <T> T get(String key, T defaultValue, Class<T> type) {
        Object value = convert(first(key), type);
        return value == NO_VALUE || value == null ? defaultValue : type.cast(value);
    }

    public int getInt(String key, int defaultValue) {
        return get(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return get(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return get(key, defaultValue);
    }

    public int getOr(String key, int defaultValue) {
        return get(key, defaultValue);
    }

    public boolean getOr(String key, boolean defaultValue) {
        return get(key, defaultValue);
    }

    public String getOr(String key, String defaultValue) {
        return get(key, defaultValue);
    }

    public int opt(String key, int defaultValue) {
        return get(key, defaultValue);
    }

    public boolean opt(String key, boolean defaultValue) {
        return get(key, defaultValue);
    }

    public String opt(String key, String defaultValue) {
        return get(key, defaultValue);
    }

    /** The array held under key, or null. */
    public ConfigArray getArray(String key) {
        return entries.get(key);
    }

    /**
     * The elements under key as an array of type; the default when the key is absent or an
     * element cannot be converted.
     */
    @SuppressWarnings("unchecked")
    public <T> T[] getArray(String key, T[] defaultValue, Class<T> type) {
        ConfigArray array = entries.get(key);
        if (array == null) {
            return defaultValue;
        }
        T[] result = (T[]) Array.newInstance(type, array.values.size());
        for (int i = 0; i < result.length; i++) {
            Object value = convert(array.values.get(i), type);
            if (value == NO_VALUE) {
                return defaultValue;
            }
            result[i] = type.cast(value);
        }
        return result;
    }

    public JsonObject getObject(String key) {
        Object value = first(key);
        return value instanceof JsonObject ? (JsonObject) value : null;
    }

    /** The objects held under key (other elements left out), or null when the key is absent. */
    public JsonObject[] getObjects(String key) {
        ConfigArray array = entries.get(key);
        return array == null ? null : array.toArray();
    }

    public void put(String key, int value) {
        entries.put(key, ConfigArray.scalar((long) value));
    }

    public void put(String key, float value) {
        entries.put(key, ConfigArray.scalar(value));
    }

    public void put(String key, boolean value) {
        entries.put(key, ConfigArray.scalar(value));
    }

    public void put(String key, String value) {
        entries.put(key, ConfigArray.scalar(value));
    }

    public void put(String key, JsonObject value) {
        entries.put(key, ConfigArray.scalar(value));
    }

    /** The array itself is stored, not a copy. */
    public void put(String key, ConfigArray value) {
        entries.put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    /**
     * Copies every entry of other into this object, replacing entries with the same key.
     */
    public void merge(JsonObject other) {
        for (Map.Entry<String, ConfigArray> entry : other.entries.entrySet()) {
            ConfigArray source = entry.getValue();
            ConfigArray copy = new ConfigArray();
            copy.values.addAll(source.values);
            copy.scalar = source.scalar;
            entries.put(entry.getKey(), copy);
        }
    }

    /**
     * Converts one element to type (a class, boxed or primitive); null stays null. Returns
     * NO_VALUE when the element is of an unrelated type.
     */
    static Object convert(Object value, Class<?> type) {
        if (value == null) {
            return null;
        }
        if (type.isInstance(value)) {
            return value;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == Integer.class || type == int.class) {
                return number.intValue();
            } else if (type == Long.class || type == long.class) {
                return number.longValue();
            } else if (type == Float.class || type == float.class) {
                return number.floatValue();
            } else if (type == Double.class || type == double.class) {
                return number.doubleValue();
            } else if (type == Short.class || type == short.class) {
                return number.shortValue();
            } else if (type == Byte.class || type == byte.class) {
                return number.byteValue();
            }
        } else if (value instanceof Boolean && type == boolean.class) {
            return value;
        }
        return NO_VALUE;
    }
}
