/*
 * After the inherited stereo delay setup, reset binds left and right delay times from bank slots 0
 * and 1 under "tl" and "tr". Both are built by MonoDelayModule with 1350 passed as the last
 * argument.
 */
package lorviDex.effects7;

import lorviDex.effects6.MonoDelayModule;
import lorviDex.effects6.StereoDelayModule;
import lorviDex.param.Parameter;

public final class StereoDelay extends StereoDelayModule
{
    public StereoDelay(EffectSet parent)
    {
        super(parent);
    }


    @Override
    public void reset()
    {
        super.reset();

        Parameter<Float> tl = MonoDelayModule.createDelayParam(owner.bankParams[0], "Delay L", 1350);
        bind("tl", tl);

        Parameter<Float> tr = MonoDelayModule.createDelayParam(owner.bankParams[1], "Delay R", 1350);
        bind("tr", tr);
    }
}
