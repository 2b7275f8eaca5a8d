package lorviDex.regain;

import lorviDex.observable.Observables;
import lorviDex.param.Parameter;

/**
 * The Re-Gain assistant of a project: whether it is switched on. {@link #build()} gives the switch
 * as a value that settings rows can show and toggle; every call gives the same value.
 */
public final class ReGainConfig {
    private final Parameter<Boolean> enabled;

    public ReGainConfig() {
        this(false);
    }

    public ReGainConfig(boolean enabled) {
        this.enabled = Observables.of(enabled);
    }

    public Parameter<Boolean> build() {
        return enabled;
    }

    public boolean isEnabled() {
        return Boolean.TRUE.equals(enabled.getValue());
    }
}
