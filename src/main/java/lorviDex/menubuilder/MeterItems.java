package lorviDex.menubuilder;

import lorviDex.intent.Intent;

/**
 * The items of the main menu that need the mixer's meters.
 */
public final class MeterItems {
    /** The real-time analyser; a pro feature, handled by the main menu. */
    public static final int RTA = 29;

    private MeterItems() {
    }

    public static void addTo(Intent menu) {
        menu.addItem(RTA, "RTA", -1, 0);
    }
}
