package lorviDex.protocol;

/**
 * The state message of type 1; the app keeps its body as raw payload.
 */
public final class Type1Message extends StateMessage {
    public Type1Message() {
        super((byte) 1);
    }
}
