package lorviDex.selection;

import lorviDex.options.LinkBase;

/**
 * A routing grid row for a plain link: one column per item, the current item marked.
 */
public final class LinkRow extends RowBase {

    public LinkRow(LinkBase link) {
        super(link);
    }
}
