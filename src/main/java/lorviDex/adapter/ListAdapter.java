package lorviDex.adapter;

import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A row of switches that are on one at a time (each holds an on or an off value), seen as one
 * choice: the index of the switch that is on, or -1. Choosing an index switches that one on and the
 * others off. The switches are listened to only while this has listeners.
 */
public final class ListAdapter implements Parameter<Integer>, ParameterListener<Integer> {
    private final List<Parameter<Integer>> items;
    private final int onValue;
    private final int offValue;
    private final List<ParameterListener<Integer>> listeners = new CopyOnWriteArrayList<>();

    public ListAdapter(List<Parameter<Integer>> items, int onValue, int offValue) {
        this.items = items;
        this.onValue = onValue;
        this.offValue = offValue;
    }

    @Override
    public Integer getValue() {
        for (int i = 0; i < this.items.size(); i++) {
            final Integer value = this.items.get(i).getValue();
            if (value != null && value == this.onValue) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void setValue(Integer index, Object source) {
        for (int i = 0; i < this.items.size(); i++) {
            // The chosen switch goes on after the others are off, so only one is ever on.
            if (index == null || i != index) {
                this.items.get(i).setValue(this.offValue, source);
            }
        }
        if (index != null && index >= 0 && index < this.items.size()) {
            this.items.get(index).setValue(this.onValue, source);
        }
    }

    @Override
    public void addListener(ParameterListener<Integer> listener) {
        if (this.listeners.contains(listener)) {
            return;
        }
        this.listeners.add(listener);
        if (this.listeners.size() == 1) {
            for (Parameter<Integer> item : this.items) {
                item.addListener(this);
            }
        }
    }

    @Override
    public void removeListener(ParameterListener<Integer> listener) {
        if (this.listeners.remove(listener) && this.listeners.isEmpty()) {
            for (Parameter<Integer> item : this.items) {
                item.removeListener(this);
            }
        }
    }

    @Override
    public void dataChanged(Integer value, Object source) {
        this.fireChanged(source);
    }

    @Override
    public void fireChanged(Object source) {
        final Integer value = this.getValue();
        for (ParameterListener<Integer> listener : this.listeners) {
            listener.dataChanged(value, source);
        }
    }
}
