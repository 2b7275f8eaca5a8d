package lorviDex.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Array node of a settings document. Every key of a {@link JsonObject} holds one; a plain value is
 * held as an array of one element. Elements are null, Boolean, String, Long (all integers), Float
 * or Double, JsonObject or a nested ConfigArray.
 *
 * <p>Type codes for {@link #isType(int)}: 1 null, 2 boolean, 4 string, 8 object, 16 array,
 * 32 integer, 64 decimal number.
 */
public class ConfigArray {

    static final int TYPE_NULL = 1;
    static final int TYPE_BOOLEAN = 2;
    static final int TYPE_STRING = 4;
    static final int TYPE_OBJECT = 8;
    static final int TYPE_ARRAY = 16;
    static final int TYPE_INT = 32;
    static final int TYPE_DECIMAL = 64;

    public final List<Object> values = new ArrayList<>();

    /** True when this holds a single value put as a plain value; it is then written without brackets. */
    boolean scalar;

    public ConfigArray() {
    }

    /** An array holding one plain value. */
    static ConfigArray scalar(Object value) {
        ConfigArray array = new ConfigArray();
        array.values.add(value);
        array.scalar = true;
        return array;
    }

    public void add(JsonObject value) {
        values.add(value);
    }

    public void add(ConfigArray value) {
        values.add(value);
    }

    public void add(String value) {
        values.add(value);
    }

    public void add(boolean value) {
        values.add(value);
    }

    public void add(int value) {
        values.add((long) value);
    }

    public void add(float value) {
        values.add(value);
    }

    public void clear() {
        values.clear();
    }

    /**
     * True when the array is not empty and every element is of one of the types in the mask.
     */
    public boolean isType(int typeMask) {
        if (values.isEmpty()) {
            return false;
        }
        for (Object value : values) {
            if ((typeOf(value) & typeMask) == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * The object elements; elements of other types are left out.
     */
    public JsonObject[] toArray() {
        List<JsonObject> objects = new ArrayList<>();
        for (Object value : values) {
            if (value instanceof JsonObject) {
                objects.add((JsonObject) value);
            }
        }
        return objects.toArray(new JsonObject[0]);
    }

    static int typeOf(Object value) {
        if (value == null) {
            return TYPE_NULL;
        } else if (value instanceof Boolean) {
            return TYPE_BOOLEAN;
        } else if (value instanceof String) {
            return TYPE_STRING;
        } else if (value instanceof JsonObject) {
            return TYPE_OBJECT;
        } else if (value instanceof ConfigArray) {
            return TYPE_ARRAY;
        } else if (value instanceof Long || value instanceof Integer || value instanceof Short
            || value instanceof Byte) {
            return TYPE_INT;
        } else if (value instanceof Number) {
            return TYPE_DECIMAL;
        }
        return 0;
    }
}
