package lorviDex.timer;

import lorviDex.connection.Disconnector;
import lorviDex.notify.Notifier;
import lorviDex.project2.ProjectSession;
import lorviDex.screen.ScreenManager;
import lorviDex.task.BackgroundTask;
import lorviDex.time.Deadline;
import lorviDex.timeout.Timeoutable;

import java.util.concurrent.TimeUnit;

/**
 * Ends a session in trial mode (no activated licence) when the trial time is up: the mixer is
 * disconnected and the user is told why.
 */
public final class SessionTimer implements Timeoutable {
    /** Set once the trial end is being handled, so that it is handled only once. */
    public boolean running;
    public final Deadline deadline = new Deadline(10, TimeUnit.MINUTES, this);

    private final ProjectSession session;

    public SessionTimer(ProjectSession session) {
        this.session = session;
    }

    @Override
    public void timeout() {
        synchronized (this) {
            if (running) return;
            running = true;
        }
        new BackgroundTask(() -> {
            ScreenManager screen = session.deviceRegistry.views.getManager();
            Disconnector.run(screen, session);
            Notifier.show(screen, "Trial time is over, the mixer was disconnected", 0);
        }).post();
    }
}
