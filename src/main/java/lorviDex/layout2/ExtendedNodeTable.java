/*
 * Fills an ordered Selector list and passes it with the preset to indexNodes, like
 * CompactNodeTable. It begins with an entry led by 101 and adds two entries led by 100, with
 * counts 8 and 12, one led by 25, and two led by 102, with counts 6 and 24. Many of the shared
 * entries also carry an extra 7 in their arrays. The counts tied to the preset are three times the
 * mix width, twice the fx-send and matrix widths, the variant, and the group and dca widths.
 */
package lorviDex.layout2;

import lorviDex.gating.GateIndex;
import lorviDex.gating.Selector;
import lorviDex.preset2.PresetBase;
import java.util.ArrayList;
import java.util.List;

public final class ExtendedNodeTable extends GateIndex {

    public ExtendedNodeTable(PresetBase preset) {
        List<Selector> slots = new ArrayList<>();
        slots.add(new Selector(101, 152, new int[]{6}));
        slots.add(new Selector(24, 3, new int[]{0, 1}));
        slots.add(new Selector(0, 1, new int[]{0, 1}));
        slots.add(new Selector(1, 2, new int[]{0, 1, 3, 2}));
        slots.add(new Selector(22, 1, new int[]{0, 1}));
        slots.add(new Selector(21, 3, new int[]{4}));
        slots.add(new Selector(2, 2));
        slots.add(new Selector(17, 2, new int[]{2}));
        slots.add(new Selector(14, 1, new int[]{0, 1, 3, 5, 6}));
        slots.add(new Selector(3, 1, new int[]{0, 1, 3, 5}));
        slots.add(new Selector(1, 2, new int[]{5, 4, 6, 8, 7}));
        slots.add(new Selector(4, 1, new int[]{0, 1, 5, 4, 7}));
        slots.add(new Selector(100, 8, new int[]{0, 1, 3}));
        slots.add(new Selector(100, 12, new int[]{2, 5, 6, 4, 8, 7}));
        slots.add(new Selector(5, 2, new int[]{0}));
        slots.add(new Selector(6, 3, new int[]{0}));
        slots.add(new Selector(7, 7, new int[]{0}));
        slots.add(new Selector(8, 8, new int[]{0, 1, 5, 4, 6, 7}));
        slots.add(new Selector(19, 34, new int[]{4, 6, 7}));
        slots.add(new Selector(6, 8, new int[]{4, 6, 7}));
        slots.add(new Selector(9, 18, new int[]{0, 1, 3, 5, 4, 6, 7}));
        slots.add(new Selector(20, 2, new int[]{4, 6, 7}));
        slots.add(new Selector(10, 3 * preset.mix.width, new int[]{0, 1, 3}));
        slots.add(new Selector(15, 2 * preset.fxSend.width, new int[]{0, 1}));
        slots.add(new Selector(11, preset.variant, new int[]{0, 1, 3, 5, 4, 2, 6, 7}));
        slots.add(new Selector(12, 6, new int[]{0, 1, 3, 5, 8}));
        slots.add(new Selector(16, preset.group.width, new int[]{0, 1, 3}));
        slots.add(new Selector(13, preset.dca.width, new int[]{0, 1, 3, 5, 4, 6, 7}));
        // With a matrix width of 4, the count is 8; this entry appears only in this table.
        slots.add(new Selector(25, 2 * preset.matrix.width, new int[]{5, 4, 6}));
        slots.add(new Selector(23, 0, new int[]{0, 1, 3, 2, 5, 4, 8, 7}));
        slots.add(new Selector(102, 6, new int[]{5, 4}));
        // The first value 102 repeats with a different count and array, and both entries stay in
        // the list in this order.
        slots.add(new Selector(102, 24, new int[]{6}));
        indexNodes(slots, preset);
    }
}
