package lorviDex.sections;

import lorviDex.context.Context;
import lorviDex.monitor.MonitorModule;
import lorviDex.param.Parameter;

/**
 * The PAFL monitor of an SQ: the on state is AFL of the inputs, the second state AFL of the outputs
 * and the value the monitor's source tap. It has no items of its own.
 */
public final class SqExtraSection extends Section {
    private MonitorModule monitor;

    public SqExtraSection(Context context) {
        super(context);
    }

    @Override
    public final void initialize() {
        monitor = context.getDataSource().services.get(MonitorModule.class);
    }

    @Override
    public final Parameter<Boolean> getActiveState() {
        return monitor == null ? null : monitor.aflInput;
    }

    @Override
    public final Parameter<Boolean> getSecondaryState() {
        return monitor == null ? null : monitor.aflOutput;
    }

    @Override
    public final Parameter<Integer> getValueState() {
        return monitor == null ? null : monitor.sourceTap;
    }

    @Override
    public final Parameter<Integer> getIndexState() {
        return null;
    }

    @Override
    public final int toGlobalIndex(int index) {
        return -1;
    }

    @Override
    public final int toLocalIndex(int index) {
        return 0;
    }
}
