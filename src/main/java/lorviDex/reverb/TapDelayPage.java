/*
 * Base for stereo tap delay nodes wrapping a rack block. The node's index is the block's slot
 * index, and its name and category are fixed to "St Tap Delay" and "Delay".
 */
package lorviDex.reverb;

import lorviDex.effects.EffectNode;
import lorviDex.fx2.FxBlock;

public abstract class TapDelayPage<T extends FxBlock> extends EffectNode {

    protected final T block;

    public TapDelayPage(T block) {
        this.block = block;
    }

    @Override
    public final int getIndex() {
        return this.block.getSlotIndex();
    }

    @Override
    public final String getName3() {
        return "St Tap Delay";
    }

    @Override
    public final String getCategory() {
        return "Delay";
    }

}
