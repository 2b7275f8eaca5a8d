/*
 * Shared base for delay effects: initParams registers Time, Time factor and Feedback from three
 * consecutive program slots starting at an index the caller gives. getCategory is final here, so
 * every subclass reports Delay.
 */
package lorviDex.effect;

import lorviDex.program.EffectProgram;
import lorviDex.parameter.ParameterFactory;
import lorviDex.taper.Tapers;

public abstract class DelayBase extends EffectBase {
    public DelayBase(EffectProgram program) {
        super(program);
    }

    /**
     * startIndex + 2 must stay below the 263 params slots; TwoDelay passes 176, using 176 to 178
     * and leaving 179 onward for its own controls.
     */
    void initParams(int startIndex) {
        ParameterFactory time = program.params[startIndex];
        time.taper = Tapers.linear;
        addParam("t", time.create("Time", 0.0f, 2500.0f, 10.0f, false, " ms", 0, 0.5f, true));
        ParameterFactory timeFactor = program.params[startIndex + 1];
        timeFactor.taper = Tapers.log;
        addParam("tR", timeFactor.create("Time factor", 0.25f, 2.0f, 0.05f, false, "", 1, 0.42857143f));
        ParameterFactory feedback = program.params[startIndex + 2];
        feedback.taper = Tapers.linear;
        addParam("fbk", feedback.create("Feedback", 0.0f, 100.0f, 1.0f, false, " %", 0, 0.0f));
    }

    @Override
    public final String getCategory() {
        return "Delay";
    }
}
