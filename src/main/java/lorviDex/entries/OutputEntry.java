package lorviDex.entries;

import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.screen.ScreenManager;
import lorviDex.views.ValueView;

/**
 * A row of an output list that shows one routing choice: the item's label with its group's
 * prefix. A label that is empty or ends in a space is the prefix of the item's strip, whose name
 * follows it ("DirOut Ch 01").
 */
public final class OutputEntry extends ValueView {

    private OptionItem option;

    public OutputEntry(ScreenManager context) {
        super(context, "");
        valueLabel.alignment = lorviDex.style.Alignment.LEFT;
    }

    /** Shows an item of a group (null for none); position is the item's place in its list. */
    public void setOption(OptionItem item, OptionGroup<?> group, int position) {
        this.option = item;
        String text = item == null ? "" : OptionItem.labelOf(item, group);
        if (item != null && item.channel != null && (text.isEmpty() || text.endsWith(" "))) {
            text += item.channel;
        }
        setText(text);
    }

    public OptionItem getOption() {
        return option;
    }
}
