package lorviDex.protocol;

/**
 * A state message whose type the message factory sets (its field typeD); the app keeps its body
 * as raw payload.
 */
public final class TypeDMessage extends StateMessage {
    public TypeDMessage(byte type) {
        super(type);
    }
}
