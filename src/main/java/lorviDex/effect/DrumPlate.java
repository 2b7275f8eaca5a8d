/*
 * Drum plate reverb preset: reset passes base slot 78 to the inherited addParamsAt, and rateRange
 * is overridden to Bounds.Range(10, 24, 2).
 */
package lorviDex.effect;

import lorviDex.bounds.Bounds;
import lorviDex.program.EffectProgram;

public final class DrumPlate extends ReverbPreset {
    public DrumPlate(EffectProgram program) {
        super(program);
    }

    @Override
    public final void reset() {
        addParamsAt(78);
    }

    @Override
    public final String getName3() {
        return "Drum Plate";
    }

    @Override
    public final Bounds.Range rateRange() {
        return new Bounds.Range(10.0f, 24.0f, 2.0f);
    }
}
