/*
 * Common base for the effects: the constructor copies the program's toggle, amount and params
 * references, so subclasses work on the same objects the program registered. getIndex forwards to
 * the program's slot index.
 */
package lorviDex.effect;

import lorviDex.effects.EffectNode;
import lorviDex.param.Parameter;
import lorviDex.parameter.ParameterFactory;
import lorviDex.program.EffectProgram;

public abstract class EffectBase extends EffectNode {
    public final Parameter<Boolean> toggle;
    public final Parameter<Float> amount;
    protected final EffectProgram program;
    protected final ParameterFactory[] slots;

    public EffectBase(EffectProgram program) {
        this.program = program;
        this.toggle = program.toggle;
        this.amount = program.amount;
        this.slots = program.params;
    }

    @Override
    public final int getIndex() {
        return program.getSlotIndex();
    }
}
