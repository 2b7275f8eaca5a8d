/*
 * Vocal hall reverb preset: reset passes base slot 39 to addParamsAt, timeRange is overridden to
 * Bounds.Range(0, 200, 1) and rateRange to Bounds.Range(8, 20, 2).
 */
package lorviDex.effect;

import lorviDex.bounds.Bounds;
import lorviDex.program.EffectProgram;

public final class VocalHall extends ReverbPreset {
    public VocalHall(EffectProgram program) {
        super(program);
    }

    @Override
    public final void reset() {
        addParamsAt(39);
    }

    @Override
    public final String getName3() {
        return "Vocal Hall";
    }

    @Override
    public final Bounds.Range timeRange() {
        return new Bounds.Range(0.0f, 200.0f, 1.0f);
    }

    @Override
    public final Bounds.Range rateRange() {
        return new Bounds.Range(8.0f, 20.0f, 2.0f);
    }
}
