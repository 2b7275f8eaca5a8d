package lorviDex.track;

import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

/**
 * The state of a transport button of a track: its label, its icon (mode 0 = none) and whether it is
 * shown. Writing null to a parameter of a Value presses the button.
 */
public final class Value {
    public String label = "";
    /** The icon of the button; 0 shows none, any other mode lights the button. */
    public int mode;
    public boolean enabled = true;

    public Value() {
    }

    public Value(String label, int mode, boolean enabled) {
        this.label = label;
        this.mode = mode;
        this.enabled = enabled;
    }

    /**
     * The button as an on/off value: on while it shows an icon. Writing any value presses the
     * button.
     */
    public static Parameter<Boolean> toActive(final Parameter<Value> button) {
        return new Observables<Boolean>(false) {
            private final ParameterListener<Value> follower = (value, source) -> fireChanged(source);

            @Override
            public Boolean getValue() {
                final Value value = button.getValue();
                return value != null && value.mode != 0;
            }

            @Override
            public void setValue(Boolean value, Object source) {
                button.setValue(null, source);
            }

            @Override
            protected void onAdded(ParameterListener<Boolean> listener) {
                if (listeners.size() == 1) {
                    button.addListener(this.follower);
                }
            }

            @Override
            protected void onRemoved(ParameterListener<Boolean> listener) {
                if (listeners.isEmpty()) {
                    button.removeListener(this.follower);
                }
            }

            @Override
            protected void onReset() {
                button.removeListener(this.follower);
            }
        };
    }
}
