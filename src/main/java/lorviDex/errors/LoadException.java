package lorviDex.errors;

import java.io.IOException;

/**
 * Saved settings (layouts, project state) could not be read; the message is shown to the user.
 */
public class LoadException extends IOException {

    public LoadException(final String message) {
        super(message);
    }
}
