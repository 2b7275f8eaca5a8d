package lorviDex.util;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

/**
 * What kind of system the app runs on.
 */
public final class Platform {

    private Platform() {
    }

    /** True on a desktop system, and before the application has started. */
    public static boolean isDesktop() {
        return Gdx.app == null || Gdx.app.getType() == Application.ApplicationType.Desktop;
    }
}
