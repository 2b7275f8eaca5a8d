/*
 * Detune variant of the pitch-shift effect: reset passes 254 and 100 to the inherited
 * addTapParameters, and getName3 reports Detune.
 */
package lorviDex.effect;

import lorviDex.program.EffectProgram;

public final class Detune extends PitchShift {
    public Detune(EffectProgram program) {
        super(program);
    }

    @Override
    public final void reset() {
        addTapParameters(254, 100);
    }

    @Override
    public final String getName3() {
        return "Detune";
    }
}
