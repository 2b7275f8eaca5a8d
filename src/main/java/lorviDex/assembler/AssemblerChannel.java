package lorviDex.assembler;

import lorviDex.protocol.StateMessage;

/**
 * The registry of a console that speaks the state protocol, seen as the channel its state messages
 * go out on.
 */
public interface AssemblerChannel {

    /** A new state message of the type, with channel, bank and value still to be set. */
    static StateMessage createMessage(int type) {
        return new StateMessage((byte) type);
    }

    void send(StateMessage message);
}
