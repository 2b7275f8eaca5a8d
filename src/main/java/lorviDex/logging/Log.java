package lorviDex.logging;

import com.badlogic.gdx.Gdx;

/**
 * Tagged log lines; they go to the libGDX application log when one is running, else to the
 * console.
 */
public final class Log {
    private Log() {
    }

    public static void debug(String tag, String message) {
        if (Gdx.app != null) {
            Gdx.app.debug(tag, message);
        } else {
            System.out.println("[" + tag + "] " + message);
        }
    }

    public static void info(String tag, String message) {
        if (Gdx.app != null) {
            Gdx.app.log(tag, message);
        } else {
            System.out.println("[" + tag + "] " + message);
        }
    }

    public static void warn(String tag, String message) {
        if (Gdx.app != null) {
            Gdx.app.error(tag, message);
        } else {
            System.err.println("[" + tag + "] " + message);
        }
    }

    public static void error(String tag, String message, Throwable error) {
        if (Gdx.app != null) {
            Gdx.app.error(tag, message, error);
        } else {
            System.err.println("[" + tag + "] " + message);
            error.printStackTrace();
        }
    }
}
