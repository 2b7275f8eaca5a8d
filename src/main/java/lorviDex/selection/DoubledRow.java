/*
 * Row type that maps two screen columns onto one entry and highlights both columns of the chosen
 * entry.
 */
package lorviDex.selection;

import lorviDex.options.LinkBase;
import lorviDex.render.Settings;

/** A row whose entries each cover two adjacent columns. */
public final class DoubledRow extends RowBase {
    private final int step = 2;
    private final int limit = 0;
    public boolean enabled = false;

    public DoubledRow(LinkBase link) {
        super(link);
    }

    @Override
    final void draw(Settings ctx, RouteSelector selector, int row) {
        int col = rowIndex * step;
        selector.drawCell(ctx, col, row);
        if (col >= limit) selector.drawCell(ctx, col + 1, row);
    }

    @Override
    public final int mapIndex(int index) {
        int i = index / step;
        // With enabled set, an even result moves back one: index 5 gives 2, then 1.
        if (i >= limit && enabled && i % 2 == 0) i--;
        return i;
    }
}
