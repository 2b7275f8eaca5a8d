/*
 * Menu of channel mixers with the selected mixer's index and the strip groups, which addMixers
 * places under one child node.
 */
package lorviDex.mixers2;

import lorviDex.ui.ControlItem;
import lorviDex.ui.ControlSection;
import lorviDex.menu.ConfigurableMenu;
import lorviDex.menu.IndexedNode;
import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;

import java.util.List;

public interface MixerGroup extends ConfigurableMenu
{
    List<ChannelState> getMixers();
    
    Parameter<Integer> getMixerIndex();
    
    StripGroup[] getChannelSlots();
    
    /**
     * Wraps the strip groups in an IndexedNode keyed "mixers" and adds that node as a single
     * child. An empty array still adds the empty node.
     */
    default void addMixers(final StripGroup[] array) {
        final ModelNode node;
        (node = new IndexedNode()).getMenuItem().key = "mixers";
        final StripGroup[] groups = array;
        for (int length = array.length, i = 0; i < length; ++i) {
            node.addChild(groups[i], false);
        }
        this.addChild(node, false);
    }
    
    List<ControlSection<ControlItem<?>>> getItems();
}
