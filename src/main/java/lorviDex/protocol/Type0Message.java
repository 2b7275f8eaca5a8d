package lorviDex.protocol;

/**
 * The state message of type 0; the app keeps its body as raw payload.
 */
public final class Type0Message extends StateMessage {
    public Type0Message() {
        super((byte) 0);
    }
}
