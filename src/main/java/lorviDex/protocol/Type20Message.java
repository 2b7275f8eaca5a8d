package lorviDex.protocol;

/**
 * The state message of type 20; the app keeps its body as raw payload.
 */
public final class Type20Message extends StateMessage {
    public Type20Message() {
        super((byte) 20);
    }
}
