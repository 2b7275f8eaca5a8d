package lorviDex.lists;

import lorviDex.element.Element;
import lorviDex.items.ItemView;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.ClickListener;

/**
 * A selectable list whose rows are texts, elements, or views made for data items by the
 * {@link #listener}. Taps select a row and go to the click listeners with its position.
 *
 * @param <T> the type of the data items
 * @param <V> the type of the rows
 */
public class ListWidget<T, V extends Element> extends ListView {

    /** Makes and fills the rows of {@link #setData}. */
    public ItemFactory listener;
    /** Also told about taps. */
    public ClickListener clickHandler;

    public ListWidget(ScreenManager context) {
        super(context);
    }

    /**
     * Empties the list and scrolls to the top.
     */
    public void init() {
        clear();
    }

    /**
     * Adds a row showing a text.
     */
    public ItemView add(String text) {
        return addItem(new ItemView(context, text));
    }

    public V add(V row) {
        return addRow(row);
    }

    /**
     * Replaces the rows by ones the listener makes for the items.
     */
    @SuppressWarnings("unchecked")
    public void setData(Iterable<? extends T> data) {
        clear();
        if (data == null || listener == null) {
            return;
        }
        int index = 0;
        for (T item : data) {
            Object row = listener.createItem(context, item, index);
            if (row instanceof ItemView) {
                listener.bindItem((ItemView) row, item, index);
            }
            if (row instanceof Element) {
                addRow((Element) row);
            }
            index++;
        }
    }

    @Override
    protected void onItemClick(int index) {
        super.onItemClick(index);
        if (clickHandler != null) {
            clickHandler.onClick(index);
        }
    }
}
