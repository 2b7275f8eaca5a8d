package lorviDex.protocol;

/**
 * A state message of a type the app has no class for; its body stays raw payload.
 */
public final class GenericMessage extends StateMessage {
    public GenericMessage(byte type) {
        super(type);
    }
}
