package lorviDex.dialog;

import lorviDex.layout.LinearLayout;
import lorviDex.lists.ListView;
import lorviDex.model.Group;
import lorviDex.model.Labeled;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.Dimens;
import lorviDex.ui.ItemClickListener;

import java.util.List;

/**
 * A dialog to pick an item out of groups: the groups are listed on the left, the items of the
 * selected group on the right. Picking an item closes the dialog and tells the callback the
 * index of the group and the item.
 *
 * @param <T> the item type
 */
public class GroupedPicker<T> extends lorviDex.dialogs.Widget {

    public final List<? extends Group<T>> groups;
    /** The index of the group shown. */
    public final Parameter<Integer> selection = Observables.create(0);
    /** The items of the group shown. */
    public final ListView list;
    private final ListView groupList;
    private final ItemClickListener<T> callback;

    public GroupedPicker(ScreenManager context, List<? extends Group<T>> groups, ItemClickListener<T> callback) {
        super(context);
        this.groups = groups;
        this.callback = callback;
        groupList = addChild(new ListView(context));
        list = addChild(new ListView(context));
        for (Group<T> group : groups) {
            groupList.addItem(group.name == null ? "" : group.name);
        }
        groupList.bind(selection);
        selection.addListener((value, source) -> showGroup(value == null ? 0 : value));
        list.clickListener = this::onPick;
        showGroup(0);
    }

    private void showGroup(int index) {
        list.clear();
        if (index < 0 || index >= groups.size()) {
            return;
        }
        for (T item : groups.get(index).items) {
            list.addItem(item instanceof Labeled ? ((Labeled) item).label() : String.valueOf(item));
        }
        list.invalidate();
    }

    private void onPick(int index) {
        int group = selection.getValue() == null ? 0 : selection.getValue();
        if (group < 0 || group >= groups.size() || index < 0 || index >= groups.get(group).items.size()) {
            return;
        }
        close(true);
        if (callback != null) {
            callback.onClick(group, groups.get(group).items.get(index));
        }
    }

    @Override
    public float measureHeight(float width, float maxHeight) {
        return maxHeight * 0.8f;
    }

    @Override
    public void drawPanel(float x, float y, float width, float height) {
        LinearLayout row = new LinearLayout(LinearLayout.HORIZONTAL, Dimens.gap);
        row.add(groupList, 0.7f);
        row.add(list, 1.0f);
        row.setBounds(x, y, width, height);
    }
}
