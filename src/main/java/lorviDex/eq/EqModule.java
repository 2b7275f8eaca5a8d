package lorviDex.eq;

import lorviDex.channelstrip.BaseChannelStrip;
import lorviDex.dynamics2.ParamIds;
import lorviDex.effect.EffectHost;
import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;

/**
 * The EQ section of a channel-strip effect: the strip gives its on switch and trim, the EQ's own
 * values start at the given slot of the effect's parameters and use the effect's shared value
 * contexts.
 */
public class EqModule extends ModelNode {
    public final BaseChannelStrip strip;
    /** The first of the effect's parameter slots the EQ uses. */
    public final int firstSlot;
    /** The effect's shared value contexts; null where the EQ has none of its own. */
    public final EffectHost.Specs specs;
    /** The layout variant of the EQ. */
    public final boolean variant;

    public EqModule(BaseChannelStrip strip, boolean variant, EffectHost.Specs specs, int firstSlot) {
        this.strip = strip;
        this.variant = variant;
        this.specs = specs;
        this.firstSlot = firstSlot;
        final Parameter<Boolean> on = strip.getOn();
        if (on != null) {
            bind(ParamIds.ON, on);
        }
        final Parameter<Float> trim = strip.getTrim();
        if (trim != null) {
            bind(ParamIds.Preamp.trim, trim);
        }
    }

    public EqModule(BaseChannelStrip strip, int firstSlot) {
        this(strip, false, null, firstSlot);
    }
}
