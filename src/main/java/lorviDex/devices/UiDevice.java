package lorviDex.devices;

import lorviDex.channel14.ChannelGraph;
import lorviDex.channel14.ProcessGraph;
import lorviDex.channel6.DataSource;
import lorviDex.device2.Device;
import lorviDex.mixers.MixerModel;
import lorviDex.range.Range;
import lorviDex.range.RangeFactory;

/**
 * The Soundcraft Ui12 and Ui24 as device entries: the Ui12's data model is a {@link ChannelGraph},
 * the Ui24's a {@link ProcessGraph} (the Ui16 has its own entry, {@link GroupDevice}).
 */
public final class UiDevice extends Device {
    private final boolean full;

    public UiDevice(MixerModel model, boolean full) {
        super(model);
        this.full = full;
    }

    @Override
    public String getName() {
        return full ? "Ui24" : "Ui12";
    }

    @Override
    public DataSource<?> createInput() {
        return full ? new ProcessGraph(this) : new ChannelGraph(this);
    }

    /** One firmware line, from version 1.0 on. */
    @Override
    public Range[] getOutputs() {
        return new Range[] {RangeFactory.create(1, 0)};
    }
}
