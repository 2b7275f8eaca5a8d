package lorviDex.protocol;

/**
 * The state message of type 13; the app keeps its body as raw payload.
 */
public final class Type13Message extends StateMessage {
    public Type13Message() {
        super((byte) 13);
    }
}
