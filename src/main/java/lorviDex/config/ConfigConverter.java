package lorviDex.config;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

/**
 * Turns an object into a {@link JsonObject}: the fields {@link ConfigMapper} reads, under the same
 * keys, so that ConfigMapper.map reads the result back. Nulls are written as null; enums by name;
 * arrays and collections as arrays; Maps as objects keyed by String.valueOf(key); other objects
 * through their fields in turn.
 */
public final class ConfigConverter {

    /** Guards against reference cycles. */
    private static final int MAX_DEPTH = 64;

    private ConfigConverter() {
    }

    /**
     * @throws ConfigException if a field cannot be read or the object graph nests too deeply
     */
    public static JsonObject convert(Object source, boolean allPublic) throws ConfigException {
        return toObject(source, allPublic, 0);
    }

    /**
     * Same as {@link #convert}, for objects known to convert; a failure is rethrown unchecked.
     */
    public static JsonObject serialize(Object source, boolean allPublic) {
        try {
            return convert(source, allPublic);
        } catch (ConfigException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static JsonObject toObject(Object source, boolean allPublic, int depth)
        throws ConfigException {
        if (depth > MAX_DEPTH) {
            throw new ConfigException("Object graph nested too deeply at "
                + source.getClass().getName());
        }
        JsonObject object = new JsonObject();
        for (Field field : ConfigMapper.fieldsOf(source.getClass(), allPublic)) {
            String key = ConfigMapper.keyOf(field);
            Object value;
            try {
                field.setAccessible(true);
                value = field.get(Modifier.isStatic(field.getModifiers()) ? null : source);
            } catch (IllegalAccessException | RuntimeException ex) {
                throw new ConfigException("Could not read field " + field.getName(), ex);
            }
            Object element = toElement(value, allPublic, depth + 1);
            object.entries.put(key, element instanceof ConfigArray ? (ConfigArray) element
                : ConfigArray.scalar(element));
        }
        return object;
    }

    /** The value as an element of a ConfigArray. */
    private static Object toElement(Object value, boolean allPublic, int depth)
        throws ConfigException {
        if (value == null || value instanceof String || value instanceof Boolean
            || value instanceof Long || value instanceof Float || value instanceof Double
            || value instanceof JsonObject) {
            return value;
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        } else if (value instanceof Number) {
            return ((Number) value).doubleValue();
        } else if (value instanceof Character) {
            return value.toString();
        } else if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        } else if (value instanceof ConfigArray) {
            return value;
        }
        if (depth > MAX_DEPTH) {
            throw new ConfigException("Object graph nested too deeply at "
                + value.getClass().getName());
        }
        if (value.getClass().isArray()) {
            ConfigArray array = new ConfigArray();
            for (int i = 0, n = Array.getLength(value); i < n; i++) {
                array.values.add(toElement(Array.get(value, i), allPublic, depth + 1));
            }
            return array;
        } else if (value instanceof Collection) {
            ConfigArray array = new ConfigArray();
            for (Object item : (Collection<?>) value) {
                array.values.add(toElement(item, allPublic, depth + 1));
            }
            return array;
        } else if (value instanceof Map) {
            JsonObject object = new JsonObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object element = toElement(entry.getValue(), allPublic, depth + 1);
                object.entries.put(String.valueOf(entry.getKey()),
                    element instanceof ConfigArray ? (ConfigArray) element
                        : ConfigArray.scalar(element));
            }
            return object;
        }
        return toObject(value, allPublic, depth);
    }
}
