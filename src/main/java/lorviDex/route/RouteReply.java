package lorviDex.route;

/**
 * The answer to one request of the web API: a body that is sent back as JSON, or an error text.
 */
public final class RouteReply {
    /** The body; null for a reply without content. */
    public final Object body;
    /** The error text; null when the request was handled. */
    public final String error;

    private RouteReply(Object body, String error) {
        this.body = body;
        this.error = error;
    }

    /** A reply with the given body (null for none). */
    public static RouteReply of(Object body) {
        return new RouteReply(body, null);
    }

    /** A reply that reports that the request could not be handled. */
    public static RouteReply error(String text) {
        return new RouteReply(null, text);
    }

    public boolean isError() {
        return error != null;
    }
}
