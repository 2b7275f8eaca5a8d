package lorviDex.control;

import lorviDex.connection.ConnectionEvent;
import lorviDex.connection.ConnectionListener;
import lorviDex.connection.ConnectionNotice;
import lorviDex.session.GameConfig;
import lorviDex.state.GameState;
import lorviDex.windows.Host;

/**
 * Shows in the app window that the open mixer is being synchronised: the window shows its loading
 * state from the start of a synchronisation the user waits for until the session is connected
 * again. It follows the session it is attached to until it is removed from it.
 */
public final class SessionController implements ConnectionListener {
    private final GameState<?> engine;
    /** The session the controller is attached to; null while it is attached to none. */
    public Owner owner;

    public SessionController(GameState<?> engine) {
        this.engine = engine;
    }

    /** Follows the connection events of a session, instead of those of an earlier one. */
    public void attach(GameConfig session) {
        if (this.owner != null) {
            this.owner.removeController(this);
        }
        this.owner = new Owner(session);
        this.owner.addController(this);
    }

    @Override
    public void onConnectionEvent(ConnectionNotice notice, Object data) {
        final Host host = this.engine.host;
        if (host == null) {
            return;
        }
        if (notice.is(ConnectionEvent.FOREGROUND_SYNC_START)) {
            host.setLoading(true);
        } else {
            host.setLoading(false);
        }
    }

    /** The session a controller is attached to. */
    public static final class Owner {
        public final GameConfig session;

        Owner(GameConfig session) {
            this.session = session;
        }

        void addController(SessionController controller) {
            this.session.eventBus.addListener(controller);
            this.session.eventBus.addStateListener(controller);
        }

        /** Stops the controller following this session. */
        public void removeController(SessionController controller) {
            this.session.eventBus.removeListener(controller);
            if (controller.owner == this) {
                controller.owner = null;
            }
        }
    }
}
