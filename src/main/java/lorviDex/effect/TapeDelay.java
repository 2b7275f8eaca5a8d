/*
 * Tape delay with the three common delay controls plus pan and smear. reset starts at slot 194, so
 * slots 194 to 198 are used.
 */
package lorviDex.effect;

import lorviDex.program.EffectProgram;
import lorviDex.parameter.ParameterFactory;
import lorviDex.taper.Tapers;

public class TapeDelay extends DelayBase {
    public TapeDelay(EffectProgram program) {
        super(program);
    }

    @Override
    public void reset() {
        initParams(194);
    }

    @Override
    final void initParams(int startIndex) {
        // The base call fills startIndex through startIndex + 2, so pan and smear take the next
        // two slots, +3 and +4.
        super.initParams(startIndex);
        ParameterFactory pan = program.params[startIndex + 3];
        pan.taper = Tapers.linear;
        addParam("pan", pan.create("Pan", -99.0f, 99.0f, 1.0f, false, "", 0, 0.5f));
        ParameterFactory smear = program.params[startIndex + 4];
        smear.taper = Tapers.linear;
        addParam("smear", smear.create("Smear", 0.0f, 99.0f, 1.0f, false, "", 0, 0.0f));
    }

    @Override
    public String getName3() {
        return "Tape Delay";
    }
}
