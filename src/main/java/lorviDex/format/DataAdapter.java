package lorviDex.format;

import java.util.function.Function;

import lorviDex.data.DataList;
import lorviDex.param.Parameter;

/**
 * A list of items with one of them picked: the pick is the index held by a parameter, and each
 * item is shown as the text of what the given function makes of it.
 */
public class DataAdapter<T> {
    private final Parameter<Integer> selection;
    private final DataList<T> items;
    private final Function<? super T, ?> text;

    public DataAdapter(Parameter<Integer> selection, DataList<T> items, Function<? super T, ?> text) {
        this.selection = selection;
        this.items = items;
        this.text = text;
    }

    public int size() {
        return items == null ? 0 : items.size();
    }

    /** The text of the item at the index. */
    public String getText(int index) {
        return String.valueOf(text.apply(items.get(index)));
    }

    /** The index of the picked item, or -1. */
    public int getSelected() {
        final int index = Parameter.valueOr(selection, -1);
        return index < size() ? index : -1;
    }

    /** Picks the item at the index. */
    public void select(int index, Object source) {
        if (selection != null && index >= 0 && index < size()) {
            selection.set(index, source);
        }
    }
}
