package lorviDex.globals;

import lorviDex.param.Parameter;

/**
 * The master trim of a console, a service of the session: the gain trims of the channels are shown
 * paired with it.
 */
public final class MasterTrim {
    public final Parameter<Float> value;

    public MasterTrim(Parameter<Float> value) {
        this.value = value;
    }
}
