/*
 * Builds on the inherited symphonic modulation setup, then binds a frequency parameter from bank
 * slot 0 and a modulation-delay parameter from slot 2.
 */
package lorviDex.effects7;

import lorviDex.param.Parameter;
import lorviDex.dynamics2.ParamIds;
import lorviDex.effects6.SymphonicModulation;

public final class Flanger extends SymphonicModulation
{
    public Flanger(EffectSet parent)
    {
        super(parent);
    }


    @Override
    public void reset()
    {
        super.reset();

        Parameter<Float> freq = Chorus.createFreqParam(owner.bankParams[0], "Freq");
        bind(ParamIds.freq, freq);

        Parameter<Float> modDelay = Chorus.createModDelayParam(owner.bankParams[2], "Mod. Delay");
        bind("modDelay", modDelay);
    }
}
