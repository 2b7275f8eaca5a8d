package lorviDex.items;

import lorviDex.action.ActionList;
import lorviDex.param.ParamListener;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The actions of a widget's action slot seen as one switch: on while the actions are on; setting it
 * switches every action. Listeners hear every change the actions report.
 */
public final class ItemsParameter implements Parameter<Boolean> {
    private final ActionList items;
    private final List<ParameterListener<Boolean>> listeners = new CopyOnWriteArrayList<>();
    private final ParamListener itemsListener = new ParamListener() {
        @Override
        public void onValue(Object source, int index) {
            ItemsParameter.this.fireChanged(source);
        }

        @Override
        public void onChanged() {
            ItemsParameter.this.fireChanged(null);
        }

        @Override
        public void onActive(boolean active) {
        }
    };

    public ItemsParameter(ActionList items) {
        this.items = items;
    }

    @Override
    public Boolean getValue() {
        return this.items.isOn();
    }

    @Override
    public void setValue(Boolean value, Object source) {
        this.items.applyBool(Boolean.TRUE.equals(value), source);
    }

    @Override
    public void addListener(ParameterListener<Boolean> listener) {
        if (this.listeners.isEmpty()) {
            this.items.addListener(this.itemsListener);
        }
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    @Override
    public void removeListener(ParameterListener<Boolean> listener) {
        this.listeners.remove(listener);
        if (this.listeners.isEmpty()) {
            this.items.removeListener(this.itemsListener);
        }
    }

    @Override
    public void fireChanged(Object source) {
        final Boolean value = this.getValue();
        for (ParameterListener<Boolean> listener : this.listeners) {
            listener.dataChanged(value, source);
        }
    }

    @Override
    public void dispose() {
        this.listeners.clear();
        this.items.removeListener(this.itemsListener);
    }
}
