package lorviDex.protocol;

/**
 * A state message whose type the message factory sets (its field typeA); the app keeps its body
 * as raw payload.
 */
public final class TypeAMessage extends StateMessage {
    public TypeAMessage(byte type) {
        super(type);
    }
}
