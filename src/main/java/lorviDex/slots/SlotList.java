package lorviDex.slots;

import lorviDex.lists.ObservableList;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;

/**
 * A list of console memories (shows, cues, scenes ...): its entries, the one loaded on the console
 * ({@link #getCurrent}) and the one selected to be loaded next ({@link #getSelected}); -1 is none.
 * The console family loads an entry.
 */
public abstract class SlotList {
    private final String title;
    private final ObservableList<SlotEntry> items = new ObservableList<>();
    private final Parameter<Integer> current = Observables.of(-1);
    private final Parameter<Integer> selected = Observables.of(-1);

    protected SlotList(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }

    public final ObservableList<SlotEntry> getItems() {
        return this.items;
    }

    public final int size() {
        return this.items.size();
    }

    public final SlotEntry get(int index) {
        return this.items.get(index);
    }

    /** The entry loaded on the console. */
    public final Parameter<Integer> getCurrent() {
        return this.current;
    }

    /** The entry that Go loads. */
    public final Parameter<Integer> getSelected() {
        return this.selected;
    }

    /** The entry after the given one; the last entry stays. */
    public final int next(int index) {
        return Math.max(0, Math.min(index + 1, this.size() - 1));
    }

    /** The entry before the given one; the first entry stays. */
    public final int previous(int index) {
        return Math.max(0, Math.min(index - 1, this.size() - 1));
    }

    /** Loads an entry on the console. */
    public abstract void load(int index);
}
