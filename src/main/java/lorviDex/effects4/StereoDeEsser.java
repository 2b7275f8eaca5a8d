package lorviDex.effects4;

import lorviDex.fxbank.EffectContext;

/**
 * Stand-in: the Stereo De-esser effect of the X32/M32 family; its parameter table is not in this build, so
 * the type only serves to pick its layout and no effect of it is made.
 */
public abstract class StereoDeEsser extends BaseEffect {

    protected StereoDeEsser(EffectContext host) {
        super(host);
    }
}
