/*
 * Defines a reverb whose reset binds seven parameters from bank slots 0 to 6. These are time,
 * initial delay, high ratio, diffusion, density and two cut filters. The Plate, Room and Stage
 * variants inherit this reset unchanged.
 */
package lorviDex.effects7;

import lorviDex.param.Parameter;
import lorviDex.ranges.SegmentedRange.Range;
import lorviDex.effects6.EffectBase;
import lorviDex.effects6.FloatParamFactory;
import lorviDex.effects6.HallReverbEffect;
import lorviDex.effects6.LinearIntRange;
import lorviDex.effects6.RevHDReverb;

public class Reverb extends EffectBase
{
    public Reverb(EffectSet parent)
    {
        super(parent);
    }


    @Override
    public String getName3()
    {
        return "Reverb Hall";
    }


    @Override
    public String getCategory()
    {
        return "Reverb";
    }


    @Override
    public void reset()
    {
        bind("decay", createRevTime(owner.bankParams[0]));

        // Display values of 1 to 500 ms are paired with raw values of 10 to 5000.
        bind("pDly", owner.bankParams[1].createScaled("Init Delay", 1, 500, 10, 5000, false, " ms", 1, 0.0f));

        bind("highRatio", RevHDReverb.createHighRatioParam(owner.bankParams[2]));

        bind("diff", HallReverbEffect.diffusionParam(owner.bankParams[3]));

        bind("dens", owner.bankParams[4].createFloat("Density", 1, 100, 1, false, "", 0, 0.0f));

        Parameter<Float> lc = RevHDReverb.createHpfParam(owner.bankParams[5]);
        bind("lc", lc);

        Parameter<Float> hc = RevHDReverb.createLpfParam(owner.bankParams[6]);
        bind("hi", hc);
    }


    static Parameter<Float> createRevTime(FloatParamFactory factory)
    {
        // The segments hold 47 steps of 0.1 from 0.3 to 5, 10 steps of 0.5 to 10 and 10 steps of 1
        // to 20. That makes 67 steps, matching positions 0 to 67.
        return factory.createRanged(new LinearIntRange(new Range[]{
            new Range(0.3f, 5.0f, 0.1f),
            new Range(5, 10, 0.5f),
            new Range(10, 20, 1.0f),
        }, 0, 67, " s", 1, "Rev Time"));
    }
}
