package lorviDex.verify;

/**
 * A licence file that is malformed, not signed with the licence key or bound to another device.
 */
public class InvalidLicenseException extends Exception {
    public InvalidLicenseException(String message) {
        super(message);
    }

    public InvalidLicenseException(String message, Throwable cause) {
        super(message, cause);
    }
}
