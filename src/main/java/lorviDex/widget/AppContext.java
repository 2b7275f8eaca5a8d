package lorviDex.widget;

import lorviDex.clipboard.Clipboard;
import lorviDex.model.Engine;
import lorviDex.registry.ActionRegistry;
import lorviDex.screen.ScreenManager;
import lorviDex.session.GameConfig;
import lorviDex.state.GameState;

/**
 * What a widget of a window reaches of the app: the app state and its services.
 */
public final class AppContext {
    private static final Clipboard CLIPBOARD = new Clipboard();

    /** The app state the window belongs to. */
    public final GameState<?> ui;
    public final Services services;

    public AppContext(ScreenManager screen) {
        this.ui = (GameState<?>) screen.engine;
        this.services = new Services(screen.engine.getSession());
    }

    /** The services of the app. */
    public static final class Services {
        /** The app's clipboard, one for all windows. */
        public final Clipboard clipboard = CLIPBOARD;
        private final Engine.Session session;

        Services(Engine.Session session) {
            this.session = session;
        }

        /** The actions that can be assigned on the open mixer, or null without one. */
        public ActionRegistry getActionRegistry() {
            return this.session instanceof GameConfig ? ((GameConfig) this.session).actions : null;
        }
    }
}
