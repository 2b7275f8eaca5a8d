package lorviDex.connection;

import lorviDex.channel6.DataSource;
import lorviDex.home.MixingStation;
import lorviDex.project2.ProjectSession;
import lorviDex.screen.ScreenManager;
import lorviDex.session.BaseSession;

/**
 * Disconnects the open mixer: its session is stopped (the connection closed), the project forgets
 * the mixer, and the window goes back to the start screen.
 */
public final class Disconnector {
    private Disconnector() {
    }

    public static void run(ScreenManager screen, ProjectSession session) {
        close(session);
        screen.setActivity(new MixingStation(screen.app));
    }

    /**
     * Stops the open mixer's session (the connection closed) and has the project forget the mixer
     * and the pages made for it; the window is left as it is.
     */
    public static void close(ProjectSession session) {
        if (session.autoSaveTimer != null) {
            session.autoSaveTimer.deadline.task.stop();
        }
        final DataSource<?> source = session.getDataSource();
        final BaseSession<?, ?> connection = source == null ? null : source.registry.getSession();
        if (connection != null) {
            connection.stop();
        }
        session.reset();
        session.deviceRegistry.clearActivities();
    }
}
