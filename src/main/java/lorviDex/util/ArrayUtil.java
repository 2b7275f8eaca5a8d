package lorviDex.util;

import java.lang.reflect.Array;

/**
 * Array helpers.
 */
public final class ArrayUtil {
    private ArrayUtil() {
    }

    /**
     * A new array with the items of a followed by those of b. Its element type is the closest type
     * that holds the items of both arrays, so a Bone[] and a Bone[] give a Bone[].
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] concat(T[] a, T[] b) {
        Class<?> type = a.getClass().getComponentType();
        Class<?> other = b.getClass().getComponentType();
        if (!type.isAssignableFrom(other)) {
            if (other.isAssignableFrom(type)) {
                type = other;
            } else {
                while (!type.isAssignableFrom(other)) type = type.getSuperclass();
            }
        }
        T[] out = (T[]) Array.newInstance(type, a.length + b.length);
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
