package lorviDex.meterbank;

import lorviDex.bus.Bus;

/**
 * A console's extra meter bank: four groups, each with its levels and peaks and ten bus meters.
 */
public class MeterBank {
    public final MeterChannelGroup[] groups = new MeterChannelGroup[4];
    /** Ten bus meters per group, group by group. */
    public final Bus[] buses = new Bus[40];

    public MeterBank() {
        for (int i = 0; i < this.groups.length; i++) {
            this.groups[i] = new MeterChannelGroup();
        }
        for (int i = 0; i < this.buses.length; i++) {
            this.buses[i] = new Bus();
        }
    }
}
