package lorviDex.protocol;

/**
 * The state message of type 4; the app keeps its body as raw payload.
 */
public final class Type4Message extends StateMessage {
    public Type4Message() {
        super((byte) 4);
    }
}
