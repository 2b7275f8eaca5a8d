package lorviDex.protocol;

import java.io.IOException;

/**
 * A console's answer or data that the program cannot work with: an unsupported model or firmware,
 * or a message it cannot decode.
 */
public class ProtocolError extends IOException {

    public ProtocolError() {
        super();
    }

    public ProtocolError(String message) {
        super(message);
    }
}
