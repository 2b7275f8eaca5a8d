package lorviDex.toggle;

/**
 * A value context that can be switched off, such as the gain of an input that only applies while
 * its phantom power is on; a control shows a switched-off value as inactive.
 */
public interface SwitchableContext {
    boolean isEnabled();

    void setEnabled(boolean enabled);
}
