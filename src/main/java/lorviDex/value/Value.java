package lorviDex.value;

import lorviDex.adapter.ParameterAdapter;
import lorviDex.param.Parameter;

/**
 * An on/off state held by a service parameter; {@link #of} shows such a parameter as a switch.
 */
public final class Value {
    public static final Value ON = new Value(true);
    public static final Value OFF = new Value(false);

    public final boolean on;

    private Value(boolean on) {
        this.on = on;
    }

    public static Value valueOf(boolean on) {
        return on ? ON : OFF;
    }

    /** The state parameter as a switch: on while the state is on; switching sets the state. */
    public static Parameter<Boolean> of(Parameter<Value> state) {
        return new ParameterAdapter<Value, Boolean>(state) {
            @Override
            public Boolean convertFrom(Value value) {
                return value != null && value.on;
            }

            @Override
            public Value convertTo(Boolean on) {
                return valueOf(Boolean.TRUE.equals(on));
            }
        };
    }
}
