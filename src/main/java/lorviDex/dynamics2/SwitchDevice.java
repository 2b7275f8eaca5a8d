/*
 * Abstract menu node holding a persisted active switch, which setActive binds under the switch key
 * with row order 28; subclasses supply a pair of channel strips.
 */
package lorviDex.dynamics2;

import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;
import lorviDex.persist.Persist;
import lorviDex.strips.ChannelStrip;
import lorviDex.util.Pair;

/**
 * Device with an on/off switch.
 */
public abstract class SwitchDevice extends ModelNode {

    @Persist(flags = 2)
    public Parameter<Boolean> active;

    public final void setActive(Parameter<Boolean> active) {
        this.active = active;
        bind(ParamIds.Switch.ACTIVE, active).order = 28;
    }

    public abstract Pair<ChannelStrip, ChannelStrip> getPortPair();
}
