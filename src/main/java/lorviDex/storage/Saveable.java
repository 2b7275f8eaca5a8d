package lorviDex.storage;

/**
 * A view holding edits that are kept only when it is told to save them (e.g. a draft).
 */
public interface Saveable {

    /** Keeps the current edits. */
    void save();
}
