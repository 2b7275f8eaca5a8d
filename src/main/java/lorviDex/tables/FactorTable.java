package lorviDex.tables;

/**
 * Choice labels the X32/M32 effects share, in the order of the console's values.
 */
public final class FactorTable {
    private FactorTable() {
    }

    /** Tap factors of the multi-tap delays, relative to the delay time. */
    public static final String[] DEFAULT = {"1/4", "3/8", "1/2", "2/3", "1", "4/3", "3/2", "2", "3"};

    /** Delay patterns of the delay combination effects; "X" marks the cross (ping-pong) variants. */
    public static final String[] PATTERNS = {"1/4", "1/3", "3/8", "1/2", "2/3", "3/4", "1",
            "1/4X", "1/3X", "3/8X", "1/2X", "2/3X", "3/4X", "1X"};

    /** What the band meters of the Combinator show. */
    public static final String[] METER_MODES = {"GR", "SBC", "Peak"};

    public static final String[] DIMENSION_C_MODES = {"Mono", "Stereo"};
}
