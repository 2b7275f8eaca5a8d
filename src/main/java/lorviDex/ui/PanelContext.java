package lorviDex.ui;

import lorviDex.channel6.DataSource;
import lorviDex.model.Engine;
import lorviDex.screen.ScreenManager;

/**
 * What a panel of a window reaches of the open session: the mixer data of the console.
 */
public final class PanelContext {
    public final Console console;

    public PanelContext(ScreenManager screen) {
        final Engine.Session session = screen.engine.getSession();
        this.console = new Console(session == null ? null : session.getDataSource());
    }

    /** The console of the session. */
    public static final class Console {
        /** The console's mixer data; null while no console is connected. */
        public final DataSource<?> dataSource;

        Console(DataSource<?> dataSource) {
            this.dataSource = dataSource;
        }
    }
}
