/*
 * Vibrato reuses the Tremolo controls unchanged, moving them to slots 240 to 243 and reporting the
 * name Vibrato.
 */
package lorviDex.effect;

import lorviDex.program.EffectProgram;

public final class Vibrato extends Tremolo {
    public Vibrato(EffectProgram program) {
        super(program);
    }

    @Override
    public final void reset() {
        initParams(240);
    }

    @Override
    public final String getName3() {
        return "Vibrato";
    }
}
