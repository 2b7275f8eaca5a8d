/*
 * Base for an effect rack that stores the array of parameter factories a subclass passes in and
 * gives the rack two input and two output help entries.
 */
package lorviDex.fx2;

import lorviDex.parameter.ParameterFactory;
import lorviDex.effects.EffectBank;
import lorviDex.effects.EffectRack;
import lorviDex.help.HelpInfo;
import lorviDex.annotations.Exposed;
import lorviDex.param.Parameter;

public abstract class FxBlock extends EffectRack {

    public Parameter<Float> levelParam;

    public String label;

    public FxBlock(EffectBank<?> bank, int index, ParameterFactory[] factories) {
        super(bank, index);
        this.slots = factories;
        inputs = new HelpInfo[2];
        outputs = new HelpInfo[2];
        // One loop fills both arrays, so inputs and outputs must keep the same length.
        for (int i = 0; i < inputs.length; ++i) {
            inputs[i] = new HelpInfo();
            outputs[i] = new HelpInfo();
        }
    }

    @Exposed
    public final ParameterFactory[] slots;
}
