package lorviDex.surface;

import lorviDex.observable.Observables;
import lorviDex.param.Parameter;

/**
 * A memory slot as the app keeps it: its number and the name the console reported for it.
 */
public class SlotState implements Slot {
    public final int index;
    /** The name of the slot; null or empty while the slot holds nothing. */
    public final Parameter<String> param = Observables.of((String) null);

    public SlotState(int index) {
        this.index = index;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public Parameter<String> getName() {
        return param;
    }

    @Override
    public boolean isUsed() {
        final String name = param.getValue();
        return name != null && !name.isEmpty();
    }
}
