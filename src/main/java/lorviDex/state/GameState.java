package lorviDex.state;

import lorviDex.engine.Model;
import lorviDex.model.Engine;
import lorviDex.platform.Platform;
import lorviDex.render.UiAssets;
import lorviDex.task.Phase;
import lorviDex.windows.Host;

/**
 * The engine of the app: the session, the model that makes the screens, the platform the app runs
 * on and its main window. It also tells whether a touch is going on.
 */
public class GameState<S extends Engine.Session> extends Engine<Model<S>, S> {

    /** ACTIVE while at least one touch is down in a window. */
    public static volatile Phase phase = Phase.IDLE;
    /** 1 while a touch is down, 2 after the last one was lifted, 0 before any. */
    public static volatile long inputState;

    public final Platform platform = new Platform(this);
    /** The main window; null until it is opened. */
    public Host host;

    private final UiAssets assets = new UiAssets();
    private final lorviDex.app.Cache<S, Engine<?, S>> cache = new lorviDex.app.Cache<>();

    /** Makes the window the main one, the one that closes the app. */
    public void setHost(Host host) {
        this.host = host;
        views.add(host);
    }

    /** What the start screen keeps for the whole run. */
    public lorviDex.app.Cache<S, Engine<?, S>> getCache() {
        return cache;
    }

    /** The shared widget textures, made on the first call from the GL thread. */
    public UiAssets getAssets() {
        return assets.load();
    }
}
