/*
 * Base for effect pages tied to one FX block, which subclasses build parameters from. The page
 * index is that block's slot index.
 */
package lorviDex.dynamics5;

import lorviDex.effects.EffectNode;
import lorviDex.fx2.FxBlock;

public abstract class EffectPage<T extends FxBlock> extends EffectNode {
    
    protected final T slot;
    
    public EffectPage(T slot) {
        this.slot = slot;
    }
    
    @Override
    public final int getIndex() {
        return this.slot.getSlotIndex();
    }
}
