package lorviDex.action;

/**
 * What a panel does when its reset is asked for (for example, ask and then set its values back to
 * their defaults), and when the reset is called off.
 */
public interface ResetHandler {
    void onReset();

    void onCancel();
}
