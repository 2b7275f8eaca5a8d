package lorviDex.effects7;

import lorviDex.effects6.MonoDelayModule;
import lorviDex.effects6.PingPongDelayModule;
import lorviDex.param.Parameter;

/**
 * Runs the inherited ping-pong delay setup, then binds a single delay time from bank slot 0 under
 * key "t". It is built by MonoDelayModule with 1350.
 */
public final class TapDelay extends PingPongDelayModule
{
    public TapDelay(EffectSet parent)
    {
        super(parent);
    }


    @Override
    public void reset()
    {
        super.reset();

        Parameter<Float> delay = MonoDelayModule.createDelayParam(owner.bankParams[0], "Delay", 1350);
        bind("t", delay);
    }
}
