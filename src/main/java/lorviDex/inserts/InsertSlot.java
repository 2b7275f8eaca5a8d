package lorviDex.inserts;

import lorviDex.effects.EffectNode;
import lorviDex.param.Parameter;

/**
 * One slot of a console's insert bank ({@code DataSource.inserts}): an effect slot that is put into
 * the insert points of strips, with its insert mode. No console of this build has such a bank.
 */
public abstract class InsertSlot extends EffectNode {
    /** The insert mode of the slot. */
    public Parameter<Boolean> mode;
}
