package lorviDex.config;

/**
 * A settings object refused a document it was asked to load.
 */
public class SettingsException extends Exception {

    public SettingsException(String message) {
        super(message);
    }

    public SettingsException(String message, Throwable cause) {
        super(message, cause);
    }
}
