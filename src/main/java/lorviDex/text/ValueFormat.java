package lorviDex.text;

/**
 * Display texts for values.
 */
public final class ValueFormat {
    private ValueFormat() {
    }

    public static String onOff(boolean on) {
        return on ? "On" : "Off";
    }
}
