package lorviDex.base;

/**
 * A view that can be locked against edits.
 */
public interface Lockable {
    void setLocked(boolean locked);
}
