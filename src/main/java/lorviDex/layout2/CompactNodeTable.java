/*
 * Builds an ordered list of Selector entries, each an int pair with an optional int array, and
 * passes it with the preset to the inherited indexNodes. Most counts are fixed, but several come
 * from the preset: three times the mix width, twice the fx-send width, the variant, and the group
 * and dca widths. Compared with SimpleNodeTable, it adds entries led by 24 and 5, widens the array
 * of the entry led by 22, and uses 6 instead of 4 in the entry led by 12.
 */
package lorviDex.layout2;

import lorviDex.gating.GateIndex;
import lorviDex.gating.Selector;
import lorviDex.preset2.PresetBase;
import java.util.ArrayList;
import java.util.List;

public final class CompactNodeTable extends GateIndex {

    public CompactNodeTable(PresetBase preset) {
        List<Selector> slots = new ArrayList<>();
        slots.add(new Selector(24, 3, new int[]{0, 1}));
        slots.add(new Selector(0, 1, new int[]{0, 1}));
        slots.add(new Selector(1, 2, new int[]{0, 1, 3, 2}));
        slots.add(new Selector(22, 1, new int[]{0, 1}));
        slots.add(new Selector(21, 3, new int[]{4}));
        slots.add(new Selector(2, 2));
        slots.add(new Selector(17, 2, new int[]{2}));
        slots.add(new Selector(14, 1, new int[]{0, 1, 3, 5, 6}));
        slots.add(new Selector(3, 1, new int[]{0, 1, 3, 5}));
        slots.add(new Selector(1, 2, new int[]{5, 4, 6, 8}));
        slots.add(new Selector(4, 1, new int[]{0, 1, 5, 4}));
        slots.add(new Selector(5, 2, new int[]{0}));
        slots.add(new Selector(6, 3, new int[]{0}));
        slots.add(new Selector(7, 7, new int[]{0}));
        slots.add(new Selector(8, 8, new int[]{0, 1, 5, 4, 6}));
        slots.add(new Selector(19, 34, new int[]{4, 6}));
        slots.add(new Selector(6, 8, new int[]{4, 6}));
        slots.add(new Selector(9, 18, new int[]{0, 1, 3, 5, 4, 6}));
        slots.add(new Selector(20, 2, new int[]{4, 6}));
        // With a mix width of 8, this count is 24.
        slots.add(new Selector(10, 3 * preset.mix.width, new int[]{0, 1, 3}));
        slots.add(new Selector(15, 2 * preset.fxSend.width, new int[]{0, 1}));
        slots.add(new Selector(11, preset.variant, new int[]{0, 1, 3, 5, 4, 2, 6}));
        slots.add(new Selector(12, 6, new int[]{0, 1, 3, 5, 8}));
        slots.add(new Selector(16, preset.group.width, new int[]{0, 1, 3}));
        slots.add(new Selector(13, preset.dca.width, new int[]{0, 1, 3, 5, 4, 6}));
        slots.add(new Selector(23, 0, new int[]{0, 1, 3, 2, 5, 4, 8}));
        indexNodes(slots, preset);
    }
}
