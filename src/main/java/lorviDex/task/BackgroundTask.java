package lorviDex.task;

import com.badlogic.gdx.Gdx;

/**
 * Hands a piece of work to the render thread, where it runs before the next frame, after the
 * current callback has returned. Work that changes the element tree goes this way so that it never
 * runs while a frame is being drawn or laid out.
 */
public final class BackgroundTask {
    private final Runnable work;

    public BackgroundTask(Runnable work) {
        this.work = work;
    }

    public void post() {
        // Without a running application (e.g. before start-up) there is no frame to wait for.
        if (Gdx.app == null) {
            work.run();
        } else {
            Gdx.app.postRunnable(work);
        }
    }

    public void execute() {
        post();
    }

    public void start() {
        post();
    }
}
