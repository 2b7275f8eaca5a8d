package lorviDex.model;

import lorviDex.channels3.Element;
import lorviDex.dson.DsonKey;

import java.util.ArrayList;
import java.util.List;

/**
 * The IDCA groups of a session, as a list that tells its observers of changes. Layers and channel
 * selections refer to the groups through the layout element {@link #element} (id -2), by
 * position.
 */
public class ObservableModel {

    /** Told of changes to the list; the list of observers is guarded by this model's monitor. */
    public interface ModelObserver {
        /** The list changed as a whole. */
        void onModelChanged();

        /** An item was put at the index. */
        void onItemInserted(ItemModel item, int index);
    }

    /** The layout element that stands for the groups in channel selections. */
    public final Element element = new Element("IDCA", "IDCA", -2);
    public final List<ItemModel> items = new ArrayList<>();
    public final List<ModelObserver> observers = new ArrayList<>();

    public ObservableModel() {
        element.start = -2;
    }

    public synchronized void addItem(ItemModel item) {
        items.add(item);
        element.width = items.size();
        final int index = items.size() - 1;
        for (ModelObserver observer : new ArrayList<>(observers)) {
            observer.onItemInserted(item, index);
        }
    }

    /** Removes the strip when it is one of the groups. */
    public synchronized void removeItem(lorviDex.strips.ChannelStrip item) {
        if (items.remove(item)) {
            element.width = items.size();
            fireChanged();
        }
    }

    /** The groups as they are now, to be stored in a file. */
    public synchronized List<GroupState> saveState() {
        List<GroupState> state = new ArrayList<>();
        for (ItemModel item : items) {
            GroupState group = new GroupState();
            group.name = item.toString();
            for (ItemProperty member : item.properties()) {
                group.members.add(member.name);
            }
            state.add(group);
        }
        return state;
    }

    /** Replaces the groups with those read from a file; null leaves none. */
    public synchronized void restoreState(List<GroupState> state) {
        items.clear();
        if (state != null) {
            for (GroupState group : state) {
                ItemModel item = new ItemModel(group.name != null ? group.name : "");
                for (String member : group.members) {
                    item.properties().add(new ItemProperty(member));
                }
                items.add(item);
            }
        }
        element.width = items.size();
        fireChanged();
    }

    /** One group as a file stores it: its name and the names of its members. */
    public static final class GroupState {
        @DsonKey
        public String name;
        @DsonKey
        public List<String> members = new ArrayList<>();
    }

    private void fireChanged() {
        for (ModelObserver observer : new ArrayList<>(observers)) {
            observer.onModelChanged();
        }
    }
}
