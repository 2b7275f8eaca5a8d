/*
 * Extends the base chorus so that, after the base reset, it registers a frequency parameter from
 * owner slot 0 and a modulation-delay parameter from slot 3. The two static builders are
 * package-private, so Flange reuses them with identical bounds.
 */
package lorviDex.effects7;

import lorviDex.param.Parameter;
import lorviDex.dynamics2.ParamIds;
import lorviDex.effects6.ChorusEffect;
import lorviDex.effects6.FloatParamFactory;

public final class Chorus extends ChorusEffect {

    public Chorus(EffectSet owner) {
        super(owner);
    }

    @Override public final void reset() {
        super.reset();
        // Built after super.reset() and added under the ParamIds.FREQ key.
        Parameter<Float> freq = createFreqParam(owner.params[0], "Freq");
        addParam(ParamIds.FREQ, freq);
        addParam("modDelay", createModDelayParam(owner.params[3], "Mod. Delay"));
    }

    /**
     * Float bounds 0.05 to 10, integer bounds 0 to 199, no unit; Flange also calls this.
     */
    static Parameter<Float> createFreqParam(FloatParamFactory bp, String label) {
        return bp.create(label, 0.05f, 10f, 0, 199, false, "", 2, 0.5f);
    }

    /**
     * Float bounds 1 to 500, integer bounds 10 to 5000, unit " ms"; shared with Flange.
     */
    static Parameter<Float> createModDelayParam(FloatParamFactory bp, String label) {
        return bp.create(label, 1f, 500f, 10, 5000, false, " ms", 1, 0);
    }

}
