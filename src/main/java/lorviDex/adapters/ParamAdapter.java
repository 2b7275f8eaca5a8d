package lorviDex.adapters;

import lorviDex.convert.Context;
import lorviDex.param.BaseParam;
import lorviDex.param.ParamListener;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The value of an action parameter as a number parameter, so that widgets bound to parameters can
 * show and change it. The action is listened to only while this has listeners.
 */
public final class ParamAdapter implements Parameter<Float>, ParamListener {
    private final BaseParam param;
    private final List<ParameterListener<Float>> listeners = new CopyOnWriteArrayList<>();

    public ParamAdapter(BaseParam param) {
        this.param = param;
    }

    @Override
    public Float getValue() {
        return this.param.getValue();
    }

    @Override
    public void setValue(Float value, Object source) {
        this.param.applyFloat(value == null ? 0f : value, source);
    }

    @Override
    public Context getContext() {
        return this.param.getUnit();
    }

    @Override
    public void addListener(ParameterListener<Float> listener) {
        if (this.listeners.contains(listener)) {
            return;
        }
        this.listeners.add(listener);
        if (this.listeners.size() == 1) {
            this.param.addListener(this);
        }
    }

    @Override
    public void removeListener(ParameterListener<Float> listener) {
        if (this.listeners.remove(listener) && this.listeners.isEmpty()) {
            this.param.removeListener(this);
        }
    }

    @Override
    public void fireChanged(Object source) {
        final Float value = this.getValue();
        for (ParameterListener<Float> listener : this.listeners) {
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
