package lorviDex.adapters;

import lorviDex.convert.Context;
import lorviDex.param.BaseParam;
import lorviDex.param.ParamListener;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The value of an action parameter as the index of the item it selects, so that a selector can
 * show and pick it; the items are the choices of the action's unit. The action is listened to
 * only while this has listeners.
 */
public final class ItemAdapter implements Parameter<Integer>, ParamListener {
    private final BaseParam param;
    private final List<ParameterListener<Integer>> listeners = new CopyOnWriteArrayList<>();

    public ItemAdapter(BaseParam param) {
        this.param = param;
    }

    @Override
    public Integer getValue() {
        return Math.round(this.param.getValue());
    }

    @Override
    public void setValue(Integer index, Object source) {
        this.param.applyFloat(index == null ? 0f : index, source);
    }

    @Override
    public Context getContext() {
        return this.param.getUnit();
    }

    @Override
    public void addListener(ParameterListener<Integer> listener) {
        if (this.listeners.contains(listener)) {
            return;
        }
        this.listeners.add(listener);
        if (this.listeners.size() == 1) {
            this.param.addListener(this);
        }
    }

    @Override
    public void removeListener(ParameterListener<Integer> listener) {
        if (this.listeners.remove(listener) && this.listeners.isEmpty()) {
            this.param.removeListener(this);
        }
    }

    @Override
    public void fireChanged(Object source) {
        final Integer value = this.getValue();
        for (ParameterListener<Integer> listener : this.listeners) {
            listener.dataChanged(value, source);
        }
    }

    @Override
    public void onValue(Object source, int index) {
        this.fireChanged(source);
    }

    @Override
    public void onChanged() {
        this.fireChanged(this);
    }

    @Override
    public void onActive(boolean active) {
    }
}
