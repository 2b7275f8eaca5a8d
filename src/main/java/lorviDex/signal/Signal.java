package lorviDex.signal;

/**
 * A named object of an Allen &amp; Heath console's object tree (a channel's gate, a mixer, a
 * manager). The registry names it and gives it its type id once; its parameters and texts are
 * addressed under its prefix.
 */
public interface Signal {
    /** Called once by the registry when the object is registered. */
    void init(int typeId, String name, int index);

    int getTypeId();

    String getName();

    /** The address under which the object's parameters and texts are kept. */
    String getPrefix();

    /** The same as {@link #getPrefix()}. */
    default String getPath() {
        return getPrefix();
    }
}
