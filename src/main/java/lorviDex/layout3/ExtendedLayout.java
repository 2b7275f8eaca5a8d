/*
 * Layout calculator using the extended node table; setFrame takes base from sizeAt(int), so every
 * frame base, and every offset built on it, is 40 higher.
 */
package lorviDex.layout3;

import lorviDex.device.OffsetTable;
import lorviDex.layout2.ExtendedNodeTable;
import lorviDex.preset2.PresetBase;

/** Layout whose frame offsets are shifted by 40 */
public final class ExtendedLayout extends LayoutCalculator {

    public ExtendedLayout(PresetBase config) {
        super(config, new ExtendedNodeTable(config), new OffsetTable(config, 1));
    }

    @Override
    public int sizeAt(int index) {
        return super.sizeAt(index) + 40;
    }

}
