package lorviDex.logging;

/**
 * Hears how a load goes: its start, messages, errors and progress.
 */
public interface LogListener {
    void onStart();

    void onMessage(String message);

    void onError(String title, String message);

    /** Progress in percent. */
    void onProgress(int progress);
}
