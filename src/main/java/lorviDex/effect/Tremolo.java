/*
 * Registers four modulation controls, speed, depth, phase and waveform, from consecutive slots.
 * reset uses 226 to 229, and Vibrato reuses initParams from 240.
 */
package lorviDex.effect;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.program.EffectProgram;
import lorviDex.parameter.ParameterFactory;
import lorviDex.taper.Tapers;

public class Tremolo extends EffectBase {
    public Tremolo(EffectProgram program) {
        super(program);
    }

    @Override
    public void reset() {
        initParams(226);
    }

    /**
     * startIndex + 3 must be inside params. Being final, this method keeps subclasses such as
     * Vibrato on the same layout, and they change only the start index.
     */
    final void initParams(int startIndex) {
        ParameterFactory speed = program.params[startIndex];
        speed.taper = Tapers.log;
        // Speed spans 0.05 to 16 Hz and gets a log taper, while depth and phase stay linear.
        addParam("speed", speed.create("Speed", 0.05f, 16.0f, 50.0f, true, " Hz", 2, 0.0f));
        ParameterFactory depth = program.params[startIndex + 1];
        depth.taper = Tapers.linear;
        addParam("depth", depth.create("Depth", 0.0f, 99.0f, 1.0f, false, "", 0, 0.0f));
        ParameterFactory phase = program.params[startIndex + 2];
        phase.taper = Tapers.linear;
        addParam("phase", phase.create("Phase", 0.0f, 180.0f, 1.0f, false, "Deg", 0, 0.0f));
        ParameterFactory waveform = program.params[startIndex + 3];
        waveform.taper = Tapers.linear;
        addParam("waveform", waveform.createChoice(new ChoiceParam("Waveform", new Choice[]{new Choice("Triangle", 0, 0), new Choice("Sine", 1, 1), new Choice("Step Tri", 2, 2), new Choice("Random", 3, 3)})));
    }

    @Override
    public String getName3() {
        return "Tremolo";
    }

    @Override
    public final String getCategory() {
        return "Modulation";
    }
}
