package lorviDex.logging;

/**
 * Logs an error that was caught so that the program can go on.
 */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(Throwable error) {
        Log.error("Error", String.valueOf(error), error);
    }
}
