package lorviDex.sections;

import lorviDex.context.Context;
import lorviDex.monitor.SoftKeys;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;

/**
 * The soft keys of an SQ: the on state is the highlight of the selected key and the value the
 * number of keys.
 */
public final class SqSection extends IndexSection {
    private final Parameter<Integer> selected = Observables.create(0);
    private final Parameter<Integer> count = Observables.create(0);
    private SoftKeys softKeys;

    public SqSection(Context context) {
        super(context);
    }

    @Override
    public final void initialize() {
        softKeys = context.getDataSource().services.get(SoftKeys.class);
        count.setValue(softKeys == null ? 0 : softKeys.keys.length, this);
    }

    /**
     * The highlight of the key selected now; null while no key is selected.
     */
    @Override
    public final Parameter<Boolean> getActiveState() {
        int index = toGlobalIndex(selected.getValue());
        return index < 0 ? null : softKeys.keys[index].highlighted;
    }

    @Override
    public final Parameter<Boolean> getSecondaryState() {
        // Soft keys have no second state.
        return null;
    }

    @Override
    public final Parameter<Integer> getValueState() {
        return count;
    }

    @Override
    public final Parameter<Integer> getIndexState() {
        return selected;
    }

    @Override
    public final int toGlobalIndex(int index) {
        return softKeys != null && index >= 0 && index < softKeys.keys.length ? index : -1;
    }

    @Override
    public final int toLocalIndex(int index) {
        return toGlobalIndex(index) < 0 ? 0 : index;
    }
}
