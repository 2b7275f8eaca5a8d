package lorviDex.taper;

/**
 * How a parameter's raw console value follows its position: linear or logarithmic for effect
 * slots; for values bound by key, as a number or as text.
 */
public enum Tapers {
    LINEAR,
    LOG,
    VALUE,
    TEXT;

    public static final Tapers linear = LINEAR;
    public static final Tapers log = LOG;
}
