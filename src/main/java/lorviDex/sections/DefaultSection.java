package lorviDex.sections;

import lorviDex.channel6.ChannelControls;
import lorviDex.channel6.DataSource;
import lorviDex.context.Context;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;

/**
 * Every strip of the mixer in layout order, numbered as the mixer numbers them; the states are
 * those of the session's channel controls, when it has them.
 */
public final class DefaultSection extends ChannelSection {
    private final Parameter<Integer> selected = Observables.create(0);
    private DataSource<?> source;
    private ChannelControls controls;

    public DefaultSection(Context context) {
        super(context);
    }

    @Override
    public final void initialize() {
        source = context.getDataSource();
        controls = source.services.get(ChannelControls.class);
    }

    @Override
    public final Parameter<Boolean> getActiveState() {
        return controls == null ? null : controls.getMuteState();
    }

    @Override
    public final Parameter<Boolean> getSecondaryState() {
        return controls == null ? null : controls.getSoloState();
    }

    @Override
    public final Parameter<Integer> getValueState() {
        return controls == null ? null : controls.getLevelSource();
    }

    @Override
    public final Parameter<Integer> getIndexState() {
        return selected;
    }

    @Override
    public final int toGlobalIndex(int index) {
        return source != null && index >= 0 && index < source.strips.length ? index : -1;
    }

    @Override
    public final int toLocalIndex(int index) {
        return toGlobalIndex(index) < 0 ? 0 : index;
    }
}
