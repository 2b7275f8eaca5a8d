package lorviDex.gate.dyneq;

import lorviDex.bus.Bus;
import lorviDex.dynamics2.ParamIds;
import lorviDex.effect.EffectHost;
import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;

/**
 * One dynamic EQ of an effect: its values start at the given slot of the effect's parameters and
 * use the effect's shared value contexts; its state reading (the dynamic gain) is kept in state.
 */
public class DynamicEq extends ModelNode {
    public final EffectHost host;
    public final EffectHost.Specs specs;
    /** The first of the effect's parameter slots the EQ uses. */
    public final int firstSlot;
    /** The dynamic gain reading; null until the effect assigns one. */
    public Bus state;

    /** on: the effect's switch of this EQ; null where the EQ has none of its own. */
    public DynamicEq(EffectHost host, EffectHost.Specs specs, int firstSlot, Parameter<Boolean> on) {
        this.host = host;
        this.specs = specs;
        this.firstSlot = firstSlot;
        if (on != null) {
            bind(ParamIds.ON, on);
        }
    }
}
