package lorviDex.style;

/**
 * A control with a label that an action can be bound to; it tells whether the user is busy with
 * it and whether it takes input.
 */
public interface Labelled {

    void setLabel(String label);

    /**
     * Whether the user is not touching the control, so a bound value may move it.
     */
    default boolean isIdle() {
        return true;
    }

    default void setEnabledState(boolean enabled) {
    }

    default boolean acceptsInput() {
        return true;
    }
}
