package lorviDex.dialog;

import lorviDex.model.Group;
import lorviDex.model.Labeled;
import lorviDex.screen.ScreenManager;
import lorviDex.style.TextStyle;
import lorviDex.ui.ItemClickListener;
import lorviDex.views.ValueView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog listing items under the names of their groups; a tap on an item closes the dialog and
 * tells the callback the item and its index within its group. Plain texts can be listed with
 * {@link #setItems}.
 *
 * @param <T> the item type
 */
public class ListDialog<T> extends ChoiceDialog {

    private final List<T> rowItems = new ArrayList<>();
    private final List<Integer> rowIndices = new ArrayList<>();
    private ItemClickListener<T> itemCallback;

    public ListDialog(ScreenManager context) {
        super(context);
    }

    public ListDialog(ScreenManager context, List<? extends Group<T>> groups, ItemClickListener<T> callback) {
        super(context);
        this.itemCallback = callback;
        for (Group<T> group : groups) {
            if (group.name != null && !group.name.isEmpty()) {
                ValueView header = list.addItem(group.name);
                header.valueLabel.setStyle(TextStyle.HEADER);
                header.owner = null;
                header.setEnabled(false);
                rowItems.add(null);
                rowIndices.add(-1);
            }
            for (int i = 0; i < group.items.size(); i++) {
                T item = group.items.get(i);
                list.addItem(item instanceof Labeled ? ((Labeled) item).label() : String.valueOf(item));
                rowItems.add(item);
                rowIndices.add(i);
            }
        }
    }

    @Override
    protected void onChoice(int index) {
        if (itemCallback == null || index >= rowItems.size()) {
            super.onChoice(index);
            return;
        }
        T item = rowItems.get(index);
        if (item == null) {
            return;
        }
        close(true);
        itemCallback.onClick(rowIndices.get(index), item);
    }
}
