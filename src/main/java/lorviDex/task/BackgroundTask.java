package lorviDex.task;

import com.badlogic.gdx.Gdx;

/**
 * Hands a piece of work to the render thread. {@link #post} always queues it to run before the next
 * frame, after the current callback has returned; {@link #execute} runs it at once when called on
 * the render thread (so an activity switched to while another starts is seen by the caller), and
 * queues it from any other thread.
 */
public final class BackgroundTask {
    /** The thread that runs the posted work, once some has run. */
    private static volatile Thread renderThread;

    private final Runnable work;

    public BackgroundTask(Runnable work) {
        this.work = work;
    }

    public void post() {
        // Without a running application (e.g. before start-up) there is no frame to wait for.
        if (Gdx.app == null) {
            work.run();
        } else {
            Gdx.app.postRunnable(() -> {
                renderThread = Thread.currentThread();
                work.run();
            });
        }
    }

    public void execute() {
        if (Gdx.app != null && Thread.currentThread() == renderThread) {
            work.run();
        } else {
            post();
        }
    }

    public void start() {
        post();
    }
}
