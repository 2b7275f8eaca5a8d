package lorviDex.protocol;

/**
 * The state message of type 15; the app keeps its body as raw payload.
 */
public final class Type15Message extends StateMessage {
    public Type15Message() {
        super((byte) 15);
    }
}
