package lorviDex.binding;

import lorviDex.menu.Listener;
import lorviDex.menu.Menu;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to a set of parameters (e.g. those of an effect slot) while bound, and tells the listener
 * of every change as a change of the node it was bound to.
 */
public final class ParameterBinding implements ParameterListener<Object> {
    private final List<Parameter<?>> parameters;
    private final Listener listener;
    private Menu node;
    private boolean bound;

    public ParameterBinding(List<Parameter<?>> parameters, Listener listener) {
        this.parameters = new ArrayList<>(parameters);
        this.listener = listener;
    }

    /** Starts listening; changes are reported as changes of the node. Binding again rebinds. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void bind(Menu node) {
        this.close();
        this.node = node;
        for (Parameter parameter : this.parameters) {
            parameter.addListener(this);
        }
        this.bound = true;
    }

    @Override
    public void dataChanged(Object value, Object source) {
        this.listener.onChange(this.node, null, value);
    }

    /** Stops listening; nothing happens when not bound. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void close() {
        if (!this.bound) {
            return;
        }
        for (Parameter parameter : this.parameters) {
            parameter.removeListener(this);
        }
        this.bound = false;
        this.node = null;
    }
}
