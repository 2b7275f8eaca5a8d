package lorviDex.effects4;

import lorviDex.fxbank.EffectContext;

/**
 * Stand-in: the Precision Limiter effect of the X32/M32 family; its parameter table is not in this build, so
 * the type only serves to pick its layout and no effect of it is made.
 */
public abstract class PrecisionLimiter extends BaseEffect {

    protected PrecisionLimiter(EffectContext host) {
        super(host);
    }
}
