package lorviDex.effect;

import lorviDex.program.EffectProgram;

/**
 * The small plate reverb: the reverb block from slot 52, between Vocal Hall's and Large Plate's.
 */
public final class SmallPlateReverb extends ReverbPreset {
    public SmallPlateReverb(EffectProgram program) {
        super(program);
    }

    @Override
    public final void reset() {
        addParamsAt(52);
    }

    @Override
    public final String getName3() {
        return "Small Plate";
    }
}
