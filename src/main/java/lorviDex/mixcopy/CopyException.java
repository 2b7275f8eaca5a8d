package lorviDex.mixcopy;

/**
 * A copy of one mix onto another that cannot be done; the message says why.
 */
public class CopyException extends Exception {

    public CopyException(String message) {
        super(message);
    }
}
