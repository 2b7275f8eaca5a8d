package lorviDex.platform;

import java.io.File;

import lorviDex.screen.ScreenManager;
import lorviDex.state.GameState;

/**
 * The system the app runs on, as the engine sees it: where messages for the user go (the main
 * window) and how paths are written.
 */
public class Platform {

    /** The separator of names in a file path. */
    public static final String PATH_SEPARATOR = File.separator;

    private final GameState<?> engine;

    public Platform(GameState<?> engine) {
        this.engine = engine;
    }

    /** The screen manager of the main window, for messages to the user; null before it opens. */
    public ScreenManager getContext() {
        return engine.views.getManager();
    }
}
