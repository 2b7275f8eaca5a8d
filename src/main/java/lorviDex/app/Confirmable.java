package lorviDex.app;

/**
 * A control whose changes can be made to wait for the user's confirmation.
 */
public interface Confirmable {

    /**
     * Whether a change is only made after the user confirmed it.
     */
    void setConfirmRouting(boolean confirmRouting);
}
