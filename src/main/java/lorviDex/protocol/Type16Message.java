package lorviDex.protocol;

/**
 * The state message of type 16; the app keeps its body as raw payload.
 */
public final class Type16Message extends StateMessage {
    public Type16Message() {
        super((byte) 16);
    }
}
