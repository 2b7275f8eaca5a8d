/*
 * Registers six flanger controls from program slots 213 to 218. Each slot is given a taper before
 * create or createChoice turns it into a parameter, which is then passed to addParam. The slots
 * are read out of numeric order, starting with pre delay at 217.
 */
package lorviDex.effect;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.program.EffectProgram;
import lorviDex.parameter.ParameterFactory;
import lorviDex.taper.Tapers;

public final class Flanger extends EffectBase {
    public Flanger(EffectProgram program) {
        super(program);
    }

    @Override
    public final void reset() {
        ParameterFactory preDelay = program.params[217];
        preDelay.taper = Tapers.log;
        addParam("pDly", preDelay.create("Pre delay", 0.0f, 20.0f, 0.05f, false, " ms", 2, 0.0f));
        ParameterFactory depth = program.params[214];
        depth.taper = Tapers.linear;
        addParam("depth", depth.create("Depth", 0.0f, 99.0f, 1.0f, false, "", 0, 0.0f));
        ParameterFactory regen = program.params[215];
        regen.taper = Tapers.linear;
        // Regen is the only control here whose range is symmetric around zero, -99 to 99, so it
        // can take negative as well as positive values.
        addParam("regen", regen.create("Regen", -99.0f, 99.0f, 1.0f, false, "", 0, 0.0f));
        ParameterFactory speed = program.params[213];
        speed.taper = Tapers.log;
        addParam("speed", speed.create("Speed", 0.05f, 16.0f, 50.0f, true, " Hz", 2, 0.0f));
        ParameterFactory waveform = program.params[216];
        waveform.taper = Tapers.linear;
        // This is the same four-entry waveform choice as in Chorus and Tremolo, with each list
        // position repeated in both numeric arguments.
        addParam("waveform", waveform.createChoice(new ChoiceParam("Waveform", new Choice[]{new Choice("Triangle", 0, 0), new Choice("Sine", 1, 1), new Choice("Step Tri", 2, 2), new Choice("Random", 3, 3)})));
        ParameterFactory phase = program.params[218];
        phase.taper = Tapers.linear;
        addParam("phase", phase.create("Phase", 0.0f, 180.0f, 1.0f, false, "Deg", 0, 0.0f));
    }

    @Override
    public final String getName3() {
        return "Flanger";
    }

    @Override
    public final String getCategory() {
        return "Modulation";
    }
}
