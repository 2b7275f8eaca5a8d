package lorviDex.transport;

/**
 * A frame could not be encoded or written.
 */
public class FrameException extends Exception {

    public FrameException(String message) {
        super(message);
    }

    public FrameException(String message, Throwable cause) {
        super(message, cause);
    }
}
