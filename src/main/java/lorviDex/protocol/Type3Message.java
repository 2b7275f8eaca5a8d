package lorviDex.protocol;

/**
 * The state message of type 3; the app keeps its body as raw payload.
 */
public final class Type3Message extends StateMessage {
    public Type3Message() {
        super((byte) 3);
    }
}
