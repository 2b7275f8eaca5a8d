/*
 * Builds the smallest of the three Selector lists and passes it with the preset to indexNodes. It
 * lacks the entries led by 24 and 5 that CompactNodeTable has, gives the entry led by 22 only the
 * array {0}, and uses count 4 for the entry led by 12. The counts tied to the preset are three
 * times the mix width, twice the fx-send width, the variant, and the group and dca widths. The
 * entry led by 2 has no array, and the entry led by 23 has count 0.
 */
package lorviDex.layout2;

import lorviDex.gating.GateIndex;
import lorviDex.gating.Selector;
import lorviDex.preset2.PresetBase;
import java.util.ArrayList;
import java.util.List;

public final class SimpleNodeTable extends GateIndex {

    public SimpleNodeTable(PresetBase preset) {
        List<Selector> slots = new ArrayList<>();
        slots.add(new Selector(0, 1, new int[]{0, 1}));
        slots.add(new Selector(1, 2, new int[]{0, 1, 3, 2}));
        slots.add(new Selector(22, 1, new int[]{0}));
        slots.add(new Selector(21, 3, new int[]{4}));
        slots.add(new Selector(2, 2));
        slots.add(new Selector(17, 2, new int[]{2}));
        slots.add(new Selector(14, 1, new int[]{0, 1, 3, 5, 6}));
        slots.add(new Selector(3, 1, new int[]{0, 1, 3, 5}));
        slots.add(new Selector(1, 2, new int[]{5, 4, 6, 8}));
        slots.add(new Selector(4, 1, new int[]{0, 1, 5, 4}));
        slots.add(new Selector(6, 3, new int[]{0}));
        slots.add(new Selector(7, 7, new int[]{0}));
        slots.add(new Selector(8, 8, new int[]{0, 1, 5, 4, 6}));
        slots.add(new Selector(19, 34, new int[]{4, 6}));
        slots.add(new Selector(6, 8, new int[]{4, 6}));
        slots.add(new Selector(9, 18, new int[]{0, 1, 3, 5, 4, 6}));
        slots.add(new Selector(20, 2, new int[]{4, 6}));
        slots.add(new Selector(10, 3 * preset.mix.width, new int[]{0, 1, 3}));
        slots.add(new Selector(15, 2 * preset.fxSend.width, new int[]{0, 1}));
        // The count is taken from preset.variant unchanged.
        slots.add(new Selector(11, preset.variant, new int[]{0, 1, 3, 5, 4, 2, 6}));
        slots.add(new Selector(12, 4, new int[]{0, 1, 3, 5, 8}));
        slots.add(new Selector(16, preset.group.width, new int[]{0, 1, 3}));
        slots.add(new Selector(13, preset.dca.width, new int[]{0, 1, 3, 5, 4, 6}));
        slots.add(new Selector(23, 0, new int[]{0, 1, 3, 2, 5, 4, 8}));
        indexNodes(slots, preset);
    }
}
