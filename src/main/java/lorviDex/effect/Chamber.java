/*
 * Chamber reverb preset: reset passes base slot 104 to the inherited addParamsAt, rateRange is
 * overridden to Bounds.Range(4, 20, 1) and decayRange to Bounds.Range(22.8602, 261.2277, 5).
 */
package lorviDex.effect;

import lorviDex.bounds.Bounds;
import lorviDex.program.EffectProgram;

public final class Chamber extends ReverbPreset {
    public Chamber(EffectProgram program) {
        super(program);
    }

    @Override
    public final void reset() {
        addParamsAt(104);
    }

    @Override
    public final String getName3() {
        return "Chamber";
    }

    @Override
    public final Bounds.Range rateRange() {
        return new Bounds.Range(4.0f, 20.0f, 1.0f);
    }

    @Override
    public final Bounds.Range decayRange() {
        return new Bounds.Range(22.8602f, 261.2277f, 5.0f);
    }
}
