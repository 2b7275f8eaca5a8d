package lorviDex.sections;

import lorviDex.context.Context;
import lorviDex.param.Parameter;

/**
 * A part of the mixer that a control surface can work on: a row of items (channels, groups, keys
 * ...) with a selected index, the on and second state of the selected item and a value, plus the
 * mapping between the section's own item numbers and the mixer's. A state the section does not
 * have is null.
 */
public abstract class Section {
    protected final Context context;

    public Section(Context context) {
        this.context = context;
    }

    /**
     * Looks up what the section works on; runs once the mixer's data model is loaded.
     */
    public void initialize() {
    }

    public abstract Parameter<Boolean> getActiveState();

    public abstract Parameter<Boolean> getSecondaryState();

    public abstract Parameter<Integer> getValueState();

    public abstract Parameter<Integer> getIndexState();

    /** The mixer's number of the section's item at the index, or -1 when there is none. */
    public abstract int toGlobalIndex(int index);

    /** The section's number of the mixer's item at the index. */
    public abstract int toLocalIndex(int index);
}
