/*
 * Vocal plate that extends LargeHall but replaces its reset with base slot 91 passed to
 * addParamsAt. decayRange is overridden to Bounds.Range(33.5247, 330.0858, 5) and rateRange to
 * Bounds.Range(8, 20, 2).
 */
package lorviDex.effect;

import lorviDex.bounds.Bounds;
import lorviDex.program.EffectProgram;

public final class VocalPlate extends LargeHall {
    public VocalPlate(EffectProgram program) {
        super(program);
    }

    @Override
    public final void reset() {
        addParamsAt(91);
    }

    @Override
    public final String getName3() {
        return "Vocal Plate";
    }

    @Override
    public final Bounds.Range decayRange() {
        return new Bounds.Range(33.5247f, 330.0858f, 5.0f);
    }

    @Override
    public final Bounds.Range rateRange() {
        return new Bounds.Range(8.0f, 20.0f, 2.0f);
    }
}
