package lorviDex.preset;

import lorviDex.change.ChangeSource;
import lorviDex.listItems.ItemAdapter;

/**
 * Keeps the rows of a preset list up to date: the changes a source reports for one of its lists
 * are passed on to the adapter the watcher is added to.
 */
public final class PresetWatcher implements ItemAdapter.Listener {
    private final ChangeSource source;
    private final int type;
    private ChangeSource.ChangeListener forward;

    public PresetWatcher(ChangeSource source, int type) {
        this.source = source;
        this.type = type;
    }

    @Override
    public void attach(ItemAdapter adapter) {
        detach(adapter);
        forward = new ChangeSource.ChangeListener() {
            @Override
            public void onInserted(Object value, int index) {
                adapter.insertItem(value, null, index, index);
            }

            @Override
            public void onChanged(Object value, int index) {
                adapter.bindItem(value, null, index, index);
            }

            @Override
            public void onReplaced(Object from, Object to, int index) {
                adapter.moveItem(from, to, null, index, index);
            }
        };
        source.addChangeListener(type, forward);
    }

    @Override
    public void detach(ItemAdapter adapter) {
        if (forward != null) {
            source.removeChangeListener(type, forward);
            forward = null;
        }
    }
}
