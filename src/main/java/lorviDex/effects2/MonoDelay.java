/*
 * A delay effect that binds delay time, feedback and HF damping to slots 1, 3 and 4, and adds a
 * link flag that starts false.
 */
package lorviDex.effects2;

import lorviDex.channel3.FrequencyParam;
import lorviDex.links.LinkKeys;
import lorviDex.observable.Observables;

public class MonoDelay extends EffectBase {
    protected MonoDelay(EffectUnit module) {
        super(module);
    }

    @Override public final void reset() {
        put("t", module.params[1].floatParam("Delay Time", 10, 1600, 4, false, " ms", 0, 0, true));
        put("fbk", module.params[3].floatParam("Feedback", 0, 100, 1, false, " %", 0, 0));
        put("hfDamp", module.params[4].rangeParam(new FrequencyParam(500, 20e3f, 120, "HF Damping")));
        put(LinkKeys.flagKey, Observables.of(false));
    }

    /**
     * This method is not final, so TapeEchoDelay can rename the effect while it reuses this final
     * reset.
     */
    @Override public String getName3() {
        return "Mono Delay";
    }

    @Override public final String getCategory() {
        return "Delay";
    }
}
