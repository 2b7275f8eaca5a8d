package lorviDex.labels;

/**
 * The texts shown for the two states of a switch.
 */
public final class OnOffText {

    public static final String ON = "On";
    public static final String OFF = "Off";

    private OnOffText() {
    }

    public static String of(boolean on) {
        return on ? ON : OFF;
    }
}
