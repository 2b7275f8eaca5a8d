package lorviDex.itemlists;

import lorviDex.choice.ChoiceOption;
import lorviDex.element.Element;
import lorviDex.widgets.ItemRow;
import lorviDex.lists.ListView;
import lorviDex.screen.ScreenManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A selectable list of options whose rows the {@link #listener} makes. The bound selection holds
 * the index of the chosen option, not its position in the list.
 *
 * @param <T> the type of the option values
 * @param <V> the type of the rows
 */
public class ItemList<T, V extends Element> extends ListView {

    public SelectionListener listener;
    private final List<Integer> ids = new ArrayList<>();

    public ItemList(ScreenManager context) {
        super(context);
    }

    /**
     * Replaces the rows by one for each option.
     */
    public void setItems(ChoiceOption<?>[] options) {
        clear();
        ids.clear();
        if (options == null || listener == null) {
            return;
        }
        for (int i = 0; i < options.length; i++) {
            Object row = listener.createView(context, options[i].value, i);
            if (row instanceof ItemRow) {
                listener.bindView((ItemRow) row, options[i].value, i);
            }
            if (row instanceof Element) {
                ids.add(options[i].index);
                addRow((Element) row);
            }
        }
    }

    @Override
    protected int valueAt(int position) {
        return position >= 0 && position < ids.size() ? ids.get(position) : position;
    }

    @Override
    protected int positionOf(int value) {
        return ids.indexOf(value);
    }
}
