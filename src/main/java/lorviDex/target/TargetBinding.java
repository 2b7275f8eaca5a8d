package lorviDex.target;

import lorviDex.menu.EventDispatcher;
import lorviDex.menu.Listener;

/**
 * A listener subscribed to one named entry of an event dispatcher, until it is unbound.
 */
public final class TargetBinding {
    /** The key of the entry within the dispatcher. */
    public final String name;
    private final Listener listener;
    private EventDispatcher dispatcher;

    public TargetBinding(String name, Listener listener) {
        this.name = name;
        this.listener = listener;
    }

    /** Subscribes the listener to the entry of the dispatcher, leaving any earlier one. */
    public void bind(EventDispatcher dispatcher) {
        unbind();
        this.dispatcher = dispatcher;
        dispatcher.addListenerAt(listener, name);
    }

    public void unbind() {
        if (dispatcher != null) {
            dispatcher.removeListenerAt(listener, name);
            dispatcher = null;
        }
    }
}
