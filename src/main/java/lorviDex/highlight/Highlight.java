package lorviDex.highlight;

import lorviDex.ajf.ColorUtils;
import lorviDex.theme.Table;

/**
 * The colour a widget draws its highlighted part in, taken from the "color" of the style entries
 * added; the last entry with a colour wins. White until one is added.
 */
public final class Highlight {
    /** The colour, packed as libGDX float bits. */
    public float color = ColorUtils.parseColor("#ffffff");

    public void add(Table.Entry entry) {
        if (entry != null && entry.has("color")) {
            this.color = ColorUtils.parseColor(entry.child("color"));
        }
    }
}
