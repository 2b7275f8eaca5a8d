package lorviDex.options;

/**
 * Told when the choices of an option source changed.
 */
public interface Listener {
    void onOptionsChanged(OptionSource source);
}
