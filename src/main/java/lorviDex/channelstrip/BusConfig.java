package lorviDex.channelstrip;

/**
 * Keys of the bus configuration of a strip ("busCfg"): whether a bus is used as a mono bus.
 */
public final class BusConfig {
    /** The key of the switch that makes the bus a mono bus. */
    public static final String monoKey = "mono";

    private BusConfig() {
    }
}
