package lorviDex.protocol;

/**
 * The state message of type 21; the app keeps its body as raw payload.
 */
public final class Type21Message extends StateMessage {
    public Type21Message() {
        super((byte) 21);
    }
}
