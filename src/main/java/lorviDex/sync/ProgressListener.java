package lorviDex.sync;

/**
 * Follows a {@link lorviDex.transport.Channel}: progress in percent, then either done or an error
 * text.
 */
public interface ProgressListener {

    void onProgress(int percent);

    void onDone();

    void onError(String message);
}
