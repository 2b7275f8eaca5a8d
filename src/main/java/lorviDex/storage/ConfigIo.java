package lorviDex.storage;

import lorviDex.screen.ScreenManager;
import lorviDex.session.GameConfig;

import java.io.IOException;

/**
 * Saves the setup of the open session from a window: its settings and the files of the open
 * model (layers, links, modules).
 */
public final class ConfigIo {
    private ConfigIo() {
    }

    /** Saves the session; without one nothing is written. */
    public static void save(ScreenManager screen, GameConfig config) throws IOException {
        if (config != null) {
            config.save();
        }
    }
}
