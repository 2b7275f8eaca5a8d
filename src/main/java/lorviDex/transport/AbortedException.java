package lorviDex.transport;

/**
 * A blocking network operation ended because its link was closed or the attempt was cancelled,
 * not because the network failed. Callers drop the attempt without reporting an error.
 */
public class AbortedException extends RuntimeException {

    public AbortedException() {
        super("Aborted");
    }

    public AbortedException(String message) {
        super(message);
    }
}
