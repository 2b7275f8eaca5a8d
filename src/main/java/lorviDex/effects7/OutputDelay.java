/*
 * Defines a stereo output delay in the Delay category. reset binds separate left and right delay
 * times from bank slots 0 and 1 and a link switch from slot 2. Both delay times come from one
 * builder whose range runs 1 to 1000 in " ms" units and is flagged as a time parameter.
 */
package lorviDex.effects7;

import lorviDex.param.Parameter;
import lorviDex.format.Format;
import lorviDex.ranges.FloatRange;
import lorviDex.effects6.EffectBase;
import lorviDex.effects6.FloatParamFactory;

public final class OutputDelay extends EffectBase
{
    public OutputDelay(EffectSet parent)
    {
        super(parent);
    }


    @Override
    public String getName3()
    {
        return "OutputDelay";
    }


    @Override
    public String getCategory()
    {
        return "Delay";
    }


    @Override
    public void reset()
    {
        bind("tl", createDelayParam(owner.bankParams[0], "Delay L"));
        bind("tr", createDelayParam(owner.bankParams[1], "Delay R"));

        Parameter<Boolean> link = owner.bankParams[2].createSwitch("Link");
        bind("link", link);
    }


    /**
     * Both conversions scale by 1000 so they stay inverse: fromValue(250) hands 0.25 to the
     * base range, and toValue multiplies the base result back by 1000.
     */
    private static Parameter<Float> createDelayParam(FloatParamFactory factory, String name)
    {
        // The base range keeps its 1 to 1000 bounds and step 1. The overrides below only rescale
        // the conversions, change the display and set the time flag.
        return factory.createRanged(new FloatRange(1, 1000, 1, " ms", name, 0)
        {
            @Override
            public float fromValue(float percent)
            {
                return super.fromValue(percent / 1000.0f);
            }


            @Override
            public float toValue(float percent)
            {
                return super.toValue(percent) * 1000.0f;
            }


            @Override
            public String formatDisplay(float v)
            {
                // The display shows the rescaled value from toValue in compact form, not the raw
                // input.
                return Format.compact(toValue(v));
            }


            @Override
            public boolean isTimeParam()
            {
                return true;
            }
        });
    }
}
