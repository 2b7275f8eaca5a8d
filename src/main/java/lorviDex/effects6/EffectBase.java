/*
 * Base for rack effects: each instance shares its EffectSet's mix parameter under the key "mix"
 * and takes its index from the set.
 */
package lorviDex.effects6;

import lorviDex.param.Parameter;
import lorviDex.effects.EffectNode;

public abstract class EffectBase extends EffectNode {
	public final Parameter<Float> mixParam;
	protected final EffectSet owner;

	public EffectBase(EffectSet set) {
		owner = set;
		mixParam = set.mixParam;
		addParam("mix", mixParam);
	}

	@Override
	public final int getIndex() {
		return owner.getSlotIndex();
	}

}
