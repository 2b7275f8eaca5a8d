package lorviDex.meterbank;

import lorviDex.bus.Bus;

/**
 * The meters of one group of a meter bank: two levels and two peaks (left and right).
 */
public final class MeterChannelGroup {
    public final Bus[] levels = {new Bus(), new Bus()};
    public final Bus[] peaks = {new Bus(), new Bus()};
}
