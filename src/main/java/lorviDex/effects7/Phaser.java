/*
 * Defines a Phaser in the Modulation category whose reset binds ten parameters from bank slots 0
 * to 9. Frequency and depth use Chorus's builders, feedback and note use MonoDelayModule's
 * builders, and the low and high cut filters use RevHDReverb's builders. Offset, phase and stage
 * are scaled directly on their slots. A BPM sync switch sits at slot 8.
 */
package lorviDex.effects7;

import lorviDex.param.Parameter;
import lorviDex.dynamics2.ParamIds;
import lorviDex.effects6.EffectBase;
import lorviDex.effects6.MonoDelayModule;
import lorviDex.effects6.RevHDReverb;

public final class Phaser extends EffectBase
{
    public Phaser(EffectSet parent)
    {
        super(parent);
    }


    @Override
    public String getName3()
    {
        return "Phaser";
    }


    @Override
    public String getCategory()
    {
        return "Modulation";
    }


    @Override
    public void reset()
    {
        Parameter<Float> freq = Chorus.createFreqParam(owner.bankParams[0], "Freq");
        bind(ParamIds.freq, freq);

        Parameter<Float> depth = Chorus.depthParam(owner.bankParams[1], "Depth");
        bind("depth", depth);

        Parameter<Float> feedback = MonoDelayModule.createFeedbackParam(owner.bankParams[2], "Feedback");
        bind("fbk", feedback);

        Parameter<Float> offset = owner.bankParams[3].createScaled("Offset", 0, 100, 0, 100, false, "", 0, 0.0f);
        bind("offset", offset);

        Parameter<Float> range = owner.bankParams[4].createScaled("Phase", 0, 355, 0, 71, false, "", 0, 0.0f);
        bind("phase", range);

        Parameter<Float> stage = owner.bankParams[5].createScaled("Stage", 2, 16, 0, 7, false, "", 0, 0.5f);
        bind("stage", stage);

        // The cut filters are bound under the keys "lc" and "hi", the same keys Reverb uses for
        // its filters.
        Parameter<Float> lc = RevHDReverb.createHpfParam(owner.bankParams[6]);
        bind("lc", lc);

        Parameter<Float> hc = RevHDReverb.createLpfParam(owner.bankParams[7]);
        bind("hi", hc);

        Parameter<Boolean> bpmSync = owner.bankParams[8].createSwitch("BPM Sync");
        bind("bpmSync", bpmSync);

        // The note value from slot 9 is bound under "note", next to the BPM sync switch at slot 8.
        Parameter<Float> lfoShapeV = MonoDelayModule.createNoteParam(owner.bankParams[9], "Note");
        bind("note", lfoShapeV);
    }
}
