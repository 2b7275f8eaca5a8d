package lorviDex.config;

/**
 * Thrown when settings data cannot be read, mapped or converted, e.g. malformed JSON text or a
 * value of the wrong type for a field.
 */
public class ConfigException extends Exception {

    public ConfigException() {
        super();
    }

    public ConfigException(String message) {
        super(message);
    }

    public ConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
