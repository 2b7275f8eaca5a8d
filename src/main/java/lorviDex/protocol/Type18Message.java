package lorviDex.protocol;

/**
 * The state message of type 18; the app keeps its body as raw payload.
 */
public final class Type18Message extends StateMessage {
    public Type18Message() {
        super((byte) 18);
    }
}
