package lorviDex.protocol;

/**
 * The state message of type 14; the app keeps its body as raw payload.
 */
public final class Type14Message extends StateMessage {
    public Type14Message() {
        super((byte) 14);
    }
}
