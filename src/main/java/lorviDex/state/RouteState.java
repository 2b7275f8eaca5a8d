package lorviDex.state;

import lorviDex.link.ModelConfig;
import lorviDex.messages.MessageFactory;
import lorviDex.protocol.StateEvent;

/**
 * The connection of a session with a console that speaks in records (routing, presets, state
 * requests): the factory that makes the records of the console's protocol version, and the sending
 * of state events. {@link #messages} is the same factory.
 */
public abstract class RouteState implements ModelConfig {
    public final MessageFactory factory;
    public final MessageFactory messages;

    protected RouteState(MessageFactory factory) {
        this.factory = this.messages = factory;
    }

    /** Sends a state event to the console. */
    public abstract void send(StateEvent event);

    /** The same as {@link #send}. */
    public final void dispatch(StateEvent event) {
        send(event);
    }
}
