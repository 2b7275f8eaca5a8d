package lorviDex.effect;

import lorviDex.freq.FreqRange;
import lorviDex.parameter.ParameterFactory;
import lorviDex.program.EffectProgram;
import lorviDex.taper.Tapers;

/**
 * The spring reverb; its parameters take slots 143 to 145, after Reverse's.
 */
public final class SpringReverb extends EffectBase {
    public SpringReverb(EffectProgram program) {
        super(program);
    }

    @Override
    public final void reset() {
        final ParameterFactory preDelay = program.params[143];
        preDelay.taper = Tapers.linear;
        addParam("pDly", preDelay.create("Pre Dly", 0.0f, 100.0f, 1.0f, false, " ms", 0, 0.0f));
        final ParameterFactory decay = program.params[144];
        decay.taper = Tapers.linear;
        addParam("size", decay.create("Decay", 200.0f, 2500.0f, 10.0f, false, " ms", 0, 0.0f));
        final ParameterFactory highCut = program.params[145];
        highCut.taper = Tapers.log;
        addParam("hi", highCut.create(new FreqRange("High Cut", 1000.0f, 20000.0f)));
    }

    @Override
    public final String getName3() {
        return "Spring";
    }

    @Override
    public final String getCategory() {
        return "Reverb";
    }
}
