package lorviDex.hardware;

/**
 * The hardware id of this device could not be determined.
 */
public class HardwareIdException extends Exception {
    public HardwareIdException(String message) {
        super(message);
    }

    public HardwareIdException(String message, Throwable cause) {
        super(message, cause);
    }
}
