/*
 * Registers six chorus controls from program slots 206 to 211. Each slot gets a taper before
 * create or createChoice turns it into a parameter for addParam. The slots are read out of numeric
 * order, so addParam sees the keys as depth, voices, lc, speed, waveform, diff.
 */
package lorviDex.effect;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.program.EffectProgram;
import lorviDex.parameter.ParameterFactory;
import lorviDex.freq.FreqRange;
import lorviDex.taper.Tapers;

public final class Chorus extends EffectBase {
    public Chorus(EffectProgram program) {
        super(program);
    }

    @Override
    public final void reset() {
        ParameterFactory depth = program.params[207];
        depth.taper = Tapers.linear;
        addParam("depth", depth.create("Depth", 0.0f, 99.0f, 1.0f, false, "", 0, 0.0f));
        ParameterFactory voices = program.params[208];
        voices.taper = Tapers.linear;
        addParam("voices", voices.create("Voices", 0.0f, 99.0f, 1.0f, false, "", 0, 0.0f));
        ParameterFactory lowCut = program.params[211];
        lowCut.taper = Tapers.log;
        addParam("lc", lowCut.create(new FreqRange("Lo-Cut", 20.0f, 20000.0f)));
        ParameterFactory speed = program.params[206];
        speed.taper = Tapers.log;
        // Speed spans 0.05 to 16 Hz, more than two decades, and so it gets a log taper like the
        // low-cut frequency rather than the linear one used by depth and voices.
        addParam("speed", speed.create("Speed", 0.05f, 16.0f, 50.0f, true, " Hz", 2, 0.0f));
        ParameterFactory waveform = program.params[209];
        waveform.taper = Tapers.linear;
        // Waveform is a fixed four-entry choice, and each Choice repeats its list position in both
        // numeric arguments, from 0 for Triangle through 3 for Random.
        addParam("waveform", waveform.createChoice(new ChoiceParam("Waveform", new Choice[]{new Choice("Triangle", 0, 0), new Choice("Sine", 1, 1), new Choice("Step Tri", 2, 2), new Choice("Random", 3, 3)})));
        ParameterFactory diffusion = program.params[210];
        diffusion.taper = Tapers.linear;
        addParam("diff", diffusion.create("Diff", 0.0f, 99.0f, 1.0f, false, "", 0, 0.0f));
    }

    @Override
    public final String getName3() {
        return "Chorus";
    }

    @Override
    public final String getCategory() {
        return "Modulation";
    }
}
