package lorviDex.stripvalues;

import lorviDex.channel6.MicSettings;
import lorviDex.param.Parameter;

/**
 * A mic input of a console of the {@code routing6.EffectProcessor} family: its gain, its phantom
 * power and, on the inputs that have it, a third switch (null elsewhere).
 */
public final class SlotLayout extends MicSettings {
    public final Parameter<Boolean> option;

    public SlotLayout(Parameter<Float> gain, Parameter<Boolean> phantom, Parameter<Boolean> option) {
        super(gain, phantom);
        this.option = option;
    }
}
