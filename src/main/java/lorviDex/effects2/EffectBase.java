/*
 * Common base for effects that bind parameters of an EffectUnit. Each effect reports that unit's
 * slot index as its own index.
 */
package lorviDex.effects2;

import lorviDex.effects.EffectNode;

public abstract class EffectBase extends EffectNode {
    protected final EffectUnit module;

    protected EffectBase(EffectUnit module) {
        this.module = module;
    }

    @Override public final int getIndex() {
        return module.getSlotIndex();
    }
}
