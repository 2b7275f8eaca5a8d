package lorviDex.entries;

import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.screen.ScreenManager;
import lorviDex.xx.LabelWidget;

/**
 * A row of an output list that shows one routing choice: the item's label with its group's
 * prefix.
 */
public final class OutputEntry extends LabelWidget {

    private OptionItem option;

    public OutputEntry(ScreenManager context) {
        super(context, "");
    }

    /** Shows an item of a group (null for none); position is the item's place in its list. */
    public void setOption(OptionItem item, OptionGroup<?> group, int position) {
        this.option = item;
        setText(item == null ? "" : OptionItem.labelOf(item, group));
    }

    public OptionItem getOption() {
        return option;
    }
}
