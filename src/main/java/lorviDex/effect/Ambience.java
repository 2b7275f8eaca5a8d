/*
 * Registers the seven controls of an ambience reverb. reset pulls fixed slots out of the owning
 * program's shared params array, sets each slot's taper, turns it into a parameter with create and
 * hands it to addParam under a short key. The stepped controls get a linear taper, and the two
 * cutoff controls get a log taper over 1000 to 20000 Hz.
 */
package lorviDex.effect;

import lorviDex.program.EffectProgram;
import lorviDex.parameter.ParameterFactory;
import lorviDex.freq.FreqRange;
import lorviDex.taper.Tapers;

public final class Ambience extends EffectBase {
    public Ambience(EffectProgram program) {
        super(program);
    }

    @Override
    public final void reset() {
        ParameterFactory preDelay = program.params[127];
        preDelay.taper = Tapers.linear;
        addParam("pDly", preDelay.create("Pre Dly", 0.0f, 100.0f, 1.0f, false, " ms", 0, 0.0f));
        ParameterFactory size = program.params[128];
        size.taper = Tapers.linear;
        addParam("size", size.create("Size", 4.0f, 16.0f, 1.0f, false, "m", 0, 0.0f));
        ParameterFactory shape = program.params[130];
        shape.taper = Tapers.linear;
        addParam("shape", shape.create("Shape", 1.0f, 64.0f, 1.0f, false, "", 0, 0.0f));
        ParameterFactory spread = program.params[131];
        spread.taper = Tapers.linear;
        addParam("spread", spread.create("Spread", 1.0f, 99.0f, 1.0f, false, "", 0, 0.0f));
        ParameterFactory rtHighCut = program.params[132];
        rtHighCut.taper = Tapers.log;
        addParam("rtHc", rtHighCut.create(new FreqRange("RT HC", 1000.0f, 20000.0f)));
        ParameterFactory highCut = program.params[133];
        highCut.taper = Tapers.log;
        addParam("hi", highCut.create(new FreqRange("High Cut", 1000.0f, 20000.0f)));
        // Diffusion reads slot 129, which sits between size at 128 and shape at 130, but it is
        // added last, so addParam sees the keys in a different order from their slot numbers.
        ParameterFactory diffusion = program.params[129];
        diffusion.taper = Tapers.linear;
        addParam("diff", diffusion.create("Diff", 1.0f, 99.0f, 1.0f, false, "", 0, 0.0f));
    }

    @Override
    public final String getName3() {
        return "Ambience";
    }

    @Override
    public final String getCategory() {
        return "Reverb";
    }
}
