/*
 * Base for these effects: holds their EffectContext and takes the node index from its slot index.
 */
package lorviDex.effects4;

import lorviDex.effects.EffectNode;
import lorviDex.fxbank.EffectContext;

public abstract class BaseEffect extends EffectNode {
	public final EffectContext host;
	
	protected BaseEffect(EffectContext host) {
		this.host = host;
	}
	
	@Override
	public final int getIndex() {
		return host.getSlotIndex();
	}
}
