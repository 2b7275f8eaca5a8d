package lorviDex.protocol;

/**
 * A state message whose type the message factory sets (its field typeE); the app keeps its body
 * as raw payload.
 */
public final class TypeEMessage extends StateMessage {
    public TypeEMessage(byte type) {
        super(type);
    }
}
