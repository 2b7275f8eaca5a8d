package lorviDex.responses;

/**
 * A failed request of the web API: thrown by a handler, it is answered with its HTTP status code and
 * its message.
 */
public class ErrorResponse extends RuntimeException {

    public ErrorResponse(final String message) {
        super(message);
    }

    /** The HTTP status of the answer; 500 unless a subclass says otherwise. */
    public int getStatusCode() {
        return 500;
    }
}
