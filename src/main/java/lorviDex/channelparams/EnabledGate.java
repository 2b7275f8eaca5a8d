/*
 * Presents a boolean parameter that reads true whenever a separate integer gate parameter is not
 * 2, and reads the wrapped boolean only when the gate is 2. An inner listener is added to the gate
 * on attach and removed on detach. It re-broadcasts the combined value through this adapter's
 * dataChanged, so listeners see changes from either the gate or the wrapped binding.
 */
package lorviDex.channelparams;

import lorviDex.adapter.ParameterAdapter;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

public final class EnabledGate extends ParameterAdapter {

    private final Parameter<Integer> gateValue;
    private final ValueWatcher watcher;

    public EnabledGate(Parameter<Boolean> binding, Parameter<Integer> gate) {
        super(binding);
        watcher = new ValueWatcher();
        gateValue = gate;

    }

    final class ValueWatcher implements ParameterListener {
        @Override
        public final void dataChanged(Object obj, Object src) {
            Integer val = (Integer) obj;
            EnabledGate.this.dataChanged(getGateState(), src);
        }
    }

    @Override
    public final void attach() {
        super.attach();
        gateValue.addListener(watcher);
    }

    @Override
    public final void detach() {
        super.detach();
        gateValue.removeListener(watcher);
    }

    /**
     * Example: gate 1 gives true whatever the binding holds; gate 2 with the binding false gives
     * false.
     */
    public final Boolean getGateState() {
        return gateValue.get() != 2 || (Boolean) super.get();
    }

    @Override
    public final Object convertFrom(Object input) {
        return (Boolean) input;
    }

    @Override
    public final Object convertTo(Object input) {
        return (Boolean) input;
    }

    @Override
    public final Object get() {
        return getGateState();
    }
}
