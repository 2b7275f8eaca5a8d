/*
 * Registers an on switch (id 5129, default false) and a level (id 5130, default 0.0F) in the
 * context scope and attaches both to the base. The level uses the caller's levelScale, not a
 * shared constant.
 */
package lorviDex.ctrl;

import lorviDex.audio.AudioContext;
import lorviDex.dynamics2.LevelPanBase;
import lorviDex.param.Parameter;
import lorviDex.convert.Context;

public final class LevelPanModule extends LevelPanBase {
    public LevelPanModule(SqChannelContext context, Context levelScale) {
        Parameter param = ((AudioContext) context.audio).factory.create(context.params.path(5129, context.params.scope()), false);
        context.registry.register(param);
        this.setOn(param);
        param = ((AudioContext) context.audio).factory.create(context.params.path(5130, context.params.scope()), 0.0F, levelScale);
        context.registry.register(param);
        this.setLevel(param);
    }
}
