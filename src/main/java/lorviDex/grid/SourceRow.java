package lorviDex.grid;

import lorviDex.options.LinkBase;
import lorviDex.routing.DeviceConfig;
import lorviDex.selection.RowBase;
import lorviDex.strips.ChannelStrip;

/**
 * A row of the input routing grid: the input of a strip, marked at the column of what it takes.
 */
public class SourceRow extends RowBase {
    public final ChannelStrip strip;

    public SourceRow(ChannelStrip strip, DeviceConfig config) {
        super((LinkBase) config);
        this.strip = strip;
    }
}
