package lorviDex.config;

import lorviDex.screen.ScreenManager;
import lorviDex.session.GameConfig;

/**
 * Finds the app session of a screen, whose configuration values (such as the last chosen paste
 * targets) outlast the dialogs that use them.
 */
public final class ConfigLoader {
    /** The session of the screen's app; null while none is set. */
    public final GameConfig config;

    public ConfigLoader(ScreenManager screen) {
        this.config = (GameConfig) screen.engine.getConfig();
    }
}
