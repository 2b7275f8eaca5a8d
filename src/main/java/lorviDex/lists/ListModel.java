package lorviDex.lists;

import lorviDex.listItems.ItemAdapter;
import lorviDex.listItems.ListItem;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.ClickListener;

/**
 * A list whose rows come from an {@link ItemAdapter}, shown in columns; taps, long presses and
 * selections go to the {@link #owner} with the row's item.
 *
 * @param <T> the type of the rows' items
 */
public abstract class ListModel<T> extends ListView implements ItemAdapter.Listener {
    /** Hears the taps on the rows; may be null. */
    public ListListener owner;
    /** The type passed to the owner with every call. */
    public int type;
    protected ListColumn[] columns = new ListColumn[0];
    protected ItemAdapter adapter;

    protected ListModel(ScreenManager context) {
        super(context);
        clickListener = new ClickListener() {
            @Override
            public void onClick(int index) {
                if (owner != null && adapter != null && index < adapter.size()) {
                    owner.onItemSelected(type, index, adapter.get(index));
                    owner.onItemClick(type, adapter.get(index));
                }
            }

            @Override
            public void onLongClick(int index) {
                if (owner != null && adapter != null && index < adapter.size()) {
                    owner.onItemLongClick(type, adapter.get(index));
                }
            }
        };
    }

    public void setColumns(ListColumn[] columns) {
        this.columns = columns;
        refresh();
    }

    /** Shows the rows of the adapter, and follows its changes until another is set. */
    public void setItems(ItemAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.removeListener(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.addListener(this);
        }
        refresh();
    }

    @Override
    public void itemsChanged(ItemAdapter adapter) {
        refresh();
    }

    /** Builds the rows again from the adapter. */
    public final void refresh() {
        clear();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.size(); i++) {
            addItemRow(adapter.get(i));
        }
        invalidate();
    }

    /** Adds the row that shows the item. */
    protected abstract void addItemRow(ListItem<?> item);

    @Override
    public void dispose() {
        setItems(null);
        super.dispose();
    }
}
