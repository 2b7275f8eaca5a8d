/*
 * Sub-slot nodes that, when applied, push the values of the parameters bound beneath them through
 * propagateValue. NamedSlot uses its label as given, while IndexedSlot shows a one-based label, so
 * index 0 reads "1".
 */
package lorviDex.effects;

import lorviDex.menu.ConfigurableMenu;
import lorviDex.menu.ModelNode;

public interface SlotNode extends ConfigurableMenu {
	
	default void applyValue (Object source) {
		EffectNode.propagateValue(this, source);
	}
	
	
	
	class NamedSlot extends ModelNode implements SlotNode {
		
		public NamedSlot (String name) {
			this.asItem().label = name;
		}
		
	}
	
	
	
	class IndexedSlot extends ModelNode implements SlotNode {
		
		protected final int index;
		
		
		public IndexedSlot (int index) {
			this.index = index;
			this.asItem().label = String.valueOf(index + 1);
		}
		
		
	}
	
	
	
}
