package lorviDex.protocol;

/**
 * The state message of type 17; the app keeps its body as raw payload.
 */
public final class Type17Message extends StateMessage {
    public Type17Message() {
        super((byte) 17);
    }
}
