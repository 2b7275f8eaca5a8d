package lorviDex.event;

/**
 * A value the console reports for a key (a parameter address), as a session hands it on to its
 * registry.
 */
public final class Message {
    public String key;
    public Object value;

    public Message() {
    }

    public Message(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
