package lorviDex.compose;

import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.view.ViewScope;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The audible on state of a strip: its on switch, turned off while a solo is active in the scope
 * and the strip itself is not soloed. Setting the value sets the on switch.
 */
public final class CombinedParameter implements Parameter<Boolean>, ParameterListener<Boolean> {
    private final Parameter<Boolean> on;
    private final Parameter<Boolean> solo;
    private final Parameter<Boolean> soloActive;
    private final List<ParameterListener<Boolean>> listeners = new CopyOnWriteArrayList<>();

    public CombinedParameter(Parameter<Boolean> on, Parameter<Boolean> solo, ViewScope scope) {
        this.on = on;
        this.solo = solo;
        this.soloActive = scope != null ? scope.getSoloActive() : null;
    }

    @Override
    public Boolean getValue() {
        if (!Boolean.TRUE.equals(on.getValue())) {
            return false;
        }
        boolean soloed = solo != null && Boolean.TRUE.equals(solo.getValue());
        boolean anySolo = soloActive != null && Boolean.TRUE.equals(soloActive.getValue());
        return soloed || !anySolo;
    }

    @Override
    public void setValue(Boolean value, Object source) {
        on.setValue(value, source);
    }

    @Override
    public String getAddress() {
        return on.getAddress();
    }

    @Override
    public void addListener(ParameterListener<Boolean> listener) {
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        if (listeners.size() == 1) {
            on.addListener(this);
            if (solo != null) solo.addListener(this);
            if (soloActive != null) soloActive.addListener(this);
        }
    }

    @Override
    public void removeListener(ParameterListener<Boolean> listener) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            on.removeListener(this);
            if (solo != null) solo.removeListener(this);
            if (soloActive != null) soloActive.removeListener(this);
        }
    }

    @Override
    public void dataChanged(Boolean value, Object source) {
        Boolean state = getValue();
        for (ParameterListener<Boolean> listener : listeners) {
            listener.dataChanged(state, source);
        }
    }
}
