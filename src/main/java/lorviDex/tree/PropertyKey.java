package lorviDex.tree;

import lorviDex.menu.TypedKey;

/**
 * The key of an extra property of a model node (such as the pan of an individual send), with the
 * type of its value.
 *
 * @param <T> the type of the value
 */
public final class PropertyKey<T> {
    public final TypedKey<T> key;

    private PropertyKey(TypedKey<T> key) {
        this.key = key;
    }

    public static PropertyKey<Boolean> bool(String name) {
        return new PropertyKey<>(TypedKey.booleanKey(name));
    }

    public static PropertyKey<Integer> integer(String name) {
        return new PropertyKey<>(TypedKey.intKey(name));
    }

    /** The name the property is stored under. */
    public String name() {
        return this.key.key;
    }

    @Override
    public String toString() {
        return this.key.key;
    }
}
