package lorviDex.clients;

import lorviDex.console.ClientConnection;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What has to be undone when a client of the web API goes away (for example its subscriptions):
 * the actions registered here run once when the client disconnects.
 */
public final class ClientLifecycle {
    public final ClientConnection client;
    private final List<Runnable> disconnectActions = new CopyOnWriteArrayList<>();
    private volatile boolean disconnected;

    public ClientLifecycle(ClientConnection client) {
        this.client = client;
    }

    /** Runs the action when the client disconnects; at once if it already has. */
    public synchronized void onDisconnect(Runnable action) {
        if (disconnected) {
            action.run();
            return;
        }
        disconnectActions.add(action);
    }

    public void removeDisconnectAction(Runnable action) {
        disconnectActions.remove(action);
    }

    public boolean isDisconnected() {
        return disconnected;
    }

    /** The client is gone: runs every registered action once. */
    public synchronized void onDisconnect() {
        disconnected = true;
        List<Runnable> actions = new ArrayList<>(disconnectActions);
        disconnectActions.clear();
        for (Runnable action : actions) {
            action.run();
        }
    }
}
