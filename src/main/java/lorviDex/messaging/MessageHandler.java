package lorviDex.messaging;

import java.util.concurrent.Executor;

/**
 * Hands jobs to the thread of the platform host it was made for (the thread that owns the app's
 * window), in the order they were posted.
 */
public final class MessageHandler {
    private final Executor target;

    public MessageHandler(Executor target) {
        this.target = target;
    }

    public void post(Runnable job) {
        target.execute(job);
    }
}
