/*
 * Layout calculator using the simple node table; only the end offsets for channel ids 4 and 8 move
 * later, and everything else follows the base calculator.
 */
package lorviDex.layout3;

import lorviDex.channels3.Channel;
import lorviDex.device.OffsetTable;
import lorviDex.layout2.SimpleNodeTable;
import lorviDex.preset2.PresetBase;

/** Layout with adjusted end offsets for channel types 4 and 8 */
public final class CompactLayout extends LayoutCalculator {

    public CompactLayout(PresetBase config) {
        super(config, new SimpleNodeTable(config), new OffsetTable(config, 1));
    }
    
    @Override
    protected int endOf(Channel channel) {
        switch (channel.id) {
            case 4: return super.endOf(channel) + 1 + extra;
            // A mix width of 6 puts id 8's end 13 past the base end of config.mix.
            case 8: return super.endOf(config.mix) + (config.mix.width<<1) + 1;
            default: return super.endOf(channel);
        }
    }
    
}
