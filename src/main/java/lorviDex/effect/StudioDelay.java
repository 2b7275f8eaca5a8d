package lorviDex.effect;

import lorviDex.freq.FreqRange;
import lorviDex.parameter.ParameterFactory;
import lorviDex.program.EffectProgram;
import lorviDex.taper.Tapers;

/**
 * The studio delay: the common delay slots from 149, then its filters and pan at 152 to 154.
 */
public final class StudioDelay extends DelayBase {
    public StudioDelay(EffectProgram program) {
        super(program);
    }

    @Override
    public final void reset() {
        initParams(149);
        final ParameterFactory lowCut = program.params[152];
        lowCut.taper = Tapers.log;
        addParam("lc", lowCut.create(new FreqRange("Lo-Cut", 20.0f, 20000.0f)));
        final ParameterFactory highCut = program.params[153];
        highCut.taper = Tapers.log;
        addParam("hi", highCut.create(new FreqRange("Hi-Cut", 20.0f, 20000.0f)));
        final ParameterFactory pan = program.params[154];
        pan.taper = Tapers.linear;
        addParam("pan", pan.create("Pan", -99.0f, 99.0f, 1.0f, false, "", 0, 0.5f));
    }

    @Override
    public final String getName3() {
        return "Studio Delay";
    }
}
