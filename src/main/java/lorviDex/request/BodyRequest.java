package lorviDex.request;

import lorviDex.config.JsonObject;

/**
 * A request whose data came with a message whose body is already parsed.
 */
public class BodyRequest implements Request {
    public final Message message;

    public BodyRequest(JsonObject body) {
        this.message = new Message(body);
    }

    /** The message that carried the request. */
    public static final class Message {
        public final JsonObject body;

        public Message(JsonObject body) {
            this.body = body;
        }
    }
}
