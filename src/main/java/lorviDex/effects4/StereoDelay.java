package lorviDex.effects4;

import lorviDex.fxbank.EffectContext;

/**
 * Stand-in: the Stereo Delay effect of the X32/M32 family; its parameter table is not in this build, so
 * the type only serves to pick its layout and no effect of it is made.
 */
public abstract class StereoDelay extends BaseEffect {

    protected StereoDelay(EffectContext host) {
        super(host);
    }
}
