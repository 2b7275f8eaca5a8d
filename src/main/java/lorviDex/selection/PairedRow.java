/*
 * Row that treats columns as pairs and blocks the columns of disabled groups and options, but only
 * for a stereo channel or one whose link is active. setGroups records the blocked columns as flat
 * indices. select refuses blocked columns and moves a non-mono choice to the even column of its
 * pair. draw paints blocked columns in the disabled colour before highlighting the chosen one or
 * two cells.
 */
package lorviDex.selection;

import lorviDex.strips.ChannelStrip;
import lorviDex.geometry.Coordinate;
import lorviDex.options.GroupList;
import lorviDex.options.LinkBase;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.render.Settings;

import java.util.ArrayList;
import java.util.List;

/** A row that can couple neighbouring columns into pairs and blocks disabled columns. */
public final class PairedRow extends RowBase {
    /**
     * Fixed at construction; when false, blocking and pairing are skipped entirely.
     */
    private final boolean paired;
    /**
     * Flat column indices of the blocked columns, counted across all groups in order.
     */
    private final List<Integer> selectedIndices = new ArrayList<>();

    public PairedRow(ChannelStrip channel, LinkBase link) {
        super(link);
        paired = channel.isStereo() || channel.link != null && channel.link.active != null && channel.link.active.get();
    }

    @Override
    public final void select(OptionGroup<OptionItem> group, OptionItem option, int index) {
        // Blocked columns are ignored; a non-mono option snaps to the even column of its pair
        if (paired) {
            if (selectedIndices.contains(index)) return;
            if (!option.mono) {
                for (OptionGroup<OptionItem> rowGroup : rowGroups) {
                    // Walks the groups, subtracting each group's size until the index falls inside
                    // one, so the index becomes local to that group. With groups of 4 and 4, index
                    // 5 becomes 1, then 0, and the option becomes the second group's first item.
                    if (index >= rowGroup.items.size()) {
                        index -= rowGroup.items.size();
                        continue;
                    }
                    if (index % 2 == 1) index--;
                    option = rowGroup.items.get(index);
                    break;
                }
            }
        }
        super.select(group, option, index);
    }

    @Override
    public final void setGroups(GroupList<OptionItem> groups, GroupList<OptionItem> previous) {
        super.setGroups(groups, previous);
        if (paired) {
            int idx = 0;
            for (OptionGroup<OptionItem> group : groups) {
                if (group.disabled) {
                    // A disabled group blocks all of its columns at once.
                    for (int i = 0; i < group.items.size(); i++) selectedIndices.add(idx + i);
                    idx += group.items.size();
                } else {
                    for (OptionItem option : group.items) {
                        if (option.disabled) selectedIndices.add(idx);
                        idx++;
                    }
                }
            }
        }
    }

    @Override
    final void draw(Settings ctx, RouteSelector selector, int row) {
        // Blocked columns are marked in the disabled colour
        for (int idx : selectedIndices) {
            Coordinate rect = selector.routeTable.rectAt(idx, row);
            float x = selector.x + rect.x + selector.pad;
            float y = selector.y + rect.y + selector.pad;
            ctx.setColor(selector.style.disabledColor);
            ctx.fill(RouteSelector.pixel, x, y, selector.cellInner, selector.cellInner);
        }
        if (lastItem == null) return;
        selector.drawCell(ctx, rowIndex, row);
        if (paired && !lastItem.mono) selector.drawCell(ctx, rowIndex + 1, row);
    }
}
