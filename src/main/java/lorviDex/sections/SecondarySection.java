package lorviDex.sections;

import lorviDex.channel6.DataSource;
import lorviDex.context.Context;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;

/**
 * The mute groups of the mixer: the on state is the mute of the selected group and the value the
 * number of groups.
 */
public final class SecondarySection extends IndexSection {
    private final Parameter<Integer> selected = Observables.create(0);
    private final Parameter<Integer> count = Observables.create(0);
    private DataSource<?> source;

    public SecondarySection(Context context) {
        super(context);
    }

    @Override
    public final void initialize() {
        source = context.getDataSource();
        count.setValue(source.muteGroups.length, this);
    }

    /**
     * The mute of the group selected now; null while no group is selected.
     */
    @Override
    public final Parameter<Boolean> getActiveState() {
        int index = toGlobalIndex(selected.getValue());
        return index < 0 ? null : source.muteGroups[index].mute;
    }

    @Override
    public final Parameter<Boolean> getSecondaryState() {
        // Mute groups have no second state.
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
        return source != null && index >= 0 && index < source.muteGroups.length ? index : -1;
    }

    @Override
    public final int toLocalIndex(int index) {
        return toGlobalIndex(index) < 0 ? 0 : index;
    }
}
