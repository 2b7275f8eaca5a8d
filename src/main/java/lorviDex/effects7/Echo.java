/*
 * Extends the base echo and, after its reset, adds left, right and feedback-left/right delay-time
 * parameters on owner slots 0 to 3. All four use the shared delay builder with 1350 as its third
 * argument.
 */
package lorviDex.effects7;

import lorviDex.effects6.EchoEffect;
import lorviDex.effects6.MonoDelayModule;

public final class Echo extends EchoEffect {

    public Echo(EffectSet owner) {
        super(owner);
    }

    @Override public final void reset() {
        super.reset();
        addParam("tl", MonoDelayModule.createDelayParam(owner.params[0], "Delay L", 1350));
        addParam("tr", MonoDelayModule.createDelayParam(owner.params[1], "Delay R", 1350));
        addParam("timeFbL", MonoDelayModule.createDelayParam(owner.params[2], "Delay FB L", 1350));
        addParam("timeFbR", MonoDelayModule.createDelayParam(owner.params[3], "Delay FB R", 1350));
    }

}
