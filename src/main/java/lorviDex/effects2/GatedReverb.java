/*
 * A reverb variant with a decay range of 2 to 6 that adds one more control after the base set.
 */
package lorviDex.effects2;

import lorviDex.dynamics2.ParamIds;
import lorviDex.param.Parameter;

public final class GatedReverb extends ReverbBase {
    protected GatedReverb(EffectUnit module) {
        super(module);
    }

    /**
     * super.reset() binds slots 1–12 first, and slot 13 then takes an LF damping value from 50 to
     * 3000 ms.
     */
    @Override public final void reset() {
        super.reset();
        Parameter lfDamping = module.params[13].floatParam("LF damping", 50, 3000, 5, false, " ms", 0, 0);
        put(((ParamIds.DynamicsParam) null).id, lfDamping);
    }

    @Override protected final float[] getDecayRange() {
        return new float[] {2, 6};
    }

    @Override public final String getName3() {
        return "Gated Reverb";
    }
}
