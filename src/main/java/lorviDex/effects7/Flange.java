/*
 * Extends the base flanger and, after its reset, adds frequency and modulation-delay parameters
 * using Chorus's builders.
 */
package lorviDex.effects7;

import lorviDex.param.Parameter;
import lorviDex.dynamics2.ParamIds;
import lorviDex.effects6.FlangeEffect;

public final class Flange extends FlangeEffect {

    public Flange(EffectSet owner) {
        super(owner);
    }

    @Override public final void reset() {
        super.reset();
        Parameter<Float> freq = Chorus.createFreqParam(owner.params[0], "Freq");
        addParam(ParamIds.FREQ, freq);
        // Takes owner slot 2, where Chorus takes slot 3 for the same parameter.
        addParam("modDelay", Chorus.createModDelayParam(owner.params[2], "Mod. Delay"));
    }

}
