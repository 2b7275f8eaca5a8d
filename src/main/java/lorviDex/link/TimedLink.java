package lorviDex.link;

/**
 * A connection that has to hear from its peer within a time-out: when its clock reports that the
 * time-out ran out ({@link #onTimeoutReached}), the link tells its listener.
 */
public abstract class TimedLink implements ModelConfig {

    /** Told when the peer of a link stayed silent past the time-out. */
    public interface TimeoutListener {
        void onTimeout(TimedLink link);
    }

    public volatile TimeoutListener timeoutListener;

    @Override
    public void onTimeoutReached() {
        TimeoutListener listener = timeoutListener;
        if (listener != null) {
            listener.onTimeout(this);
        }
    }
}
