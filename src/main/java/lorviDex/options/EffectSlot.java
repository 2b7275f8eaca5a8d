package lorviDex.options;

import lorviDex.effect.EffectBase;

/**
 * The effect slot a choice stands for, with the effect loaded in it (null while it is empty).
 */
public final class EffectSlot {
    public EffectBase effect;

    public EffectSlot() {
    }

    public EffectSlot(EffectBase effect) {
        this.effect = effect;
    }
}
