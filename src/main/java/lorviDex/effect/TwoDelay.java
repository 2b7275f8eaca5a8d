/*
 * Two-tap delay. The shared time, time factor and feedback controls come from slots 176 to 178.
 * Two taps, each with a position, level and pan, take slots 179 to 184, and slot 185 holds a
 * Digital or Tape type choice.
 */
package lorviDex.effect;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.program.EffectProgram;
import lorviDex.parameter.ParameterFactory;
import lorviDex.taper.Tapers;

public final class TwoDelay extends DelayBase {
    public TwoDelay(EffectProgram program) {
        super(program);
    }

    @Override
    public final void reset() {
        // Calls the DelayBase version explicitly. The taps below are hard-coded from 179 onward,
        // so this start index and those numbers must move together.
        super.initParams(176);
        ParameterFactory tap1 = program.params[179];
        tap1.taper = Tapers.linear;
        addParam("tap1", tap1.create("Tap 1", 0.0f, 100.0f, 1.0f, false, " %", 0, 0.0f));
        ParameterFactory level1 = program.params[180];
        level1.taper = Tapers.linear;
        addParam("level1", level1.create("Level 1", 0.0f, 100.0f, 1.0f, false, "", 0, 0.0f));
        ParameterFactory pan1 = program.params[181];
        pan1.taper = Tapers.linear;
        addParam("pan1", pan1.create("Pan 1", -99.0f, 99.0f, 1.0f, false, "", 0, 0.0f));
        ParameterFactory tap2 = program.params[182];
        tap2.taper = Tapers.linear;
        addParam("tap2", tap2.create("Tap 2", 0.0f, 100.0f, 1.0f, false, " %", 0, 0.0f));
        ParameterFactory level2 = program.params[183];
        level2.taper = Tapers.linear;
        addParam("level2", level2.create("Level 2", 0.0f, 100.0f, 1.0f, false, "", 0, 0.0f));
        ParameterFactory pan2 = program.params[184];
        pan2.taper = Tapers.linear;
        addParam("pan2", pan2.create("Pan 2", -99.0f, 99.0f, 1.0f, false, "", 0, 0.0f));
        ParameterFactory type = program.params[185];
        type.taper = Tapers.linear;
        // Two-entry choice, with Digital as 0 and Tape as 1 in both numeric arguments.
        addParam("type", type.createChoice(new ChoiceParam("Type", new Choice[]{new Choice("Digital", 0, 0), new Choice("Tape", 1, 1)})));
    }

    @Override
    public final String getName3() {
        return "Two Delay";
    }
}
