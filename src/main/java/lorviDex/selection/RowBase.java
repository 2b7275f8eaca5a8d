package lorviDex.selection;

import lorviDex.options.GroupList;
import lorviDex.options.LinkBase;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.param.Parameter;
import lorviDex.render.Settings;
import lorviDex.util.Pair;

/**
 * One row of a routing grid: a link (the parameters that pick a group and an item) shown against
 * the columns of the grid's groups. The row marks the column of the item the link points at, and
 * choosing a column sets the link.
 */
public abstract class RowBase {

    public final LinkBase link;
    /** The groups of the grid's columns, in column order. */
    protected GroupList<OptionItem> rowGroups;
    /** The item the link points at and its group; null when it points at none of the columns. */
    protected OptionItem lastItem;
    protected OptionGroup<OptionItem> lastGroup;
    /** The flat column of lastItem. */
    protected int rowIndex = -1;

    protected RowBase(LinkBase link) {
        this.link = link;
    }

    /** Shows the row against these groups; previous is the grid the row was shown against before. */
    public void setGroups(GroupList<OptionItem> groups, GroupList<OptionItem> previous) {
        this.rowGroups = groups;
        locate();
    }

    /** Reads the link again after one of its parameters changed. */
    void update(Parameter<?> parameter) {
        locate();
    }

    /** Points the link at an item of a group; index is the flat column that was chosen. */
    @SuppressWarnings("unchecked")
    public void select(OptionGroup<OptionItem> group, OptionItem option, int index) {
        final Parameter<Integer> type = link.typeParam();
        if (type != null) {
            type.set(group.type, this);
        }
        final Parameter<Integer> item = link.indexParam();
        if (item != null) {
            item.set(option.id, this);
        }
        lastGroup = group;
        lastItem = option;
        rowIndex = columnOf(group, option);
    }

    /** The item of a column; a row may give several columns to one item. */
    public int mapIndex(int index) {
        return index;
    }

    /** The group and item the link points at (either may be null). */
    public Pair<OptionGroup<OptionItem>, OptionItem> getCurrent() {
        return new Pair<>(lastGroup, lastItem);
    }

    /** Marks the column of the current item. */
    void draw(Settings ctx, RouteSelector selector, int row) {
        if (lastItem != null) {
            selector.drawCell(ctx, rowIndex, row);
        }
    }

    private void locate() {
        lastItem = null;
        lastGroup = null;
        rowIndex = -1;
        if (rowGroups == null) {
            return;
        }
        final Pair<Integer, Integer> target = LinkBase.toPair(link);
        final boolean typed = link.typeParam() != null;
        for (OptionGroup<OptionItem> group : rowGroups) {
            if (typed && group.type != target.first) {
                continue;
            }
            final OptionItem item = group.find(target.second);
            if (item != null) {
                lastGroup = group;
                lastItem = item;
                rowIndex = columnOf(group, item);
                return;
            }
        }
    }

    private int columnOf(OptionGroup<OptionItem> group, OptionItem item) {
        int column = 0;
        for (OptionGroup<OptionItem> g : rowGroups) {
            if (g == group) {
                final int i = g.items.indexOf(item);
                return i < 0 ? -1 : column + i;
            }
            column += g.items.size();
        }
        return -1;
    }
}
