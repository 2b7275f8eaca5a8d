/*
 * Creates a LevelPanBase whose level is a registered float parameter at the channel's delay path.
 */
package lorviDex.strip;

import lorviDex.convert.Context;
import lorviDex.param.Parameter;
import lorviDex.routing14.ChannelRouting;
import lorviDex.dynamics2.ControlBase;
import lorviDex.dynamics2.LevelPanBase;

public final class GainMeterFactory extends ControlBase<LevelPanBase, ChannelRouting> {

    /**
     * defaultValue is passed as the parameter's Context, not as its start value, which is always
     * 0.0f.
     */
    private final Context defaultValue;
    public GainMeterFactory(ChannelRouting channel, Context defaultValue) {
        super(channel);
        this.defaultValue = defaultValue;
    }

    public final LevelPanBase create() {
        LevelPanBase cb = new LevelPanBase();
        Parameter p = params.floatParam(channel.pathPrefix.getDelayPath(),
                0.0f, defaultValue);
        cb.setLevel(p);
        registry.register(p);
        return cb;
    }
}
