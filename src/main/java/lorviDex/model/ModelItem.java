package lorviDex.model;

/**
 * An item of a model that can be brought back to its starting state, for example when the mixer
 * it belongs to is disconnected.
 */
public interface ModelItem {

    /** Brings the item back to its starting state. */
    void reset();
}
