package lorviDex.store;

import lorviDex.layout4.FaderLayout;
import lorviDex.storage.ConfigStore;
import lorviDex.strips.StripModel;
import lorviDex.tracking.Tracker;

/**
 * Stand-in: the values a channel-strip panel keeps in its project (the layout it shows and the
 * strip view it fills); it holds them in memory only and reads or writes nothing of the project's
 * storage. As a {@link Tracker} it counts the views that show live values of the strip.
 */
public final class ValueStore extends Tracker {
    /** The project's storage. */
    public final ConfigStore options;
    /** The channel-strip layout in effect. */
    public FaderLayout value;
    private StripModel model;

    public ValueStore(ConfigStore options) {
        this.options = options;
    }

    /** The strip view the values belong to, or null. */
    public StripModel getModel() {
        return model;
    }

    public void setModel(StripModel model) {
        this.model = model;
    }
}
