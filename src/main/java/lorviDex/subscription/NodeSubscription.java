package lorviDex.subscription;

import lorviDex.menu.Listener;
import lorviDex.menu.Menu;

/**
 * Listens to the changes under one path of the model tree for as long as it is attached.
 */
public final class NodeSubscription {
    private final String path;
    private final Listener listener;
    private Menu node;

    public NodeSubscription(final String path, final Listener listener) {
        this.path = path;
        this.listener = listener;
    }

    /** Starts listening below the node; a subscription attached elsewhere is moved. */
    public void attach(final Menu node) {
        this.detach();
        this.node = node;
        node.addListenerAt(this.listener, this.path);
    }

    /** Stops listening; nothing happens when not attached. */
    public void detach() {
        if (this.node != null) {
            this.node.removeListenerAt(this.listener, this.path);
            this.node = null;
        }
    }

    /** The same as {@link #attach}. */
    public void bind(final Menu node) {
        this.attach(node);
    }

    /** The same as {@link #attach}. */
    public void setOptions(final Menu node) {
        this.attach(node);
    }

    /** The same as {@link #detach}. */
    public void cancel() {
        this.detach();
    }

    /** The same as {@link #detach}. */
    public void release() {
        this.detach();
    }
}
