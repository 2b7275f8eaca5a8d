package lorviDex.menu;

import lorviDex.intent.Intent;

/**
 * The shared copy, paste and reset items of the effect pages' menus, with the ids the pages handle.
 */
public final class Toggle {
    /** Copies the shown slot (or the whole rack). */
    public static final int COPY = 47;
    /** Pastes the copied values. */
    public static final int PASTE = 1;
    /** Resets the effect to its defaults. */
    public static final int RESET = 17;

    private Toggle() {
    }

    public static Intent addCopyItem(final Intent menu) {
        return menu.add(COPY, "Copy", 40, 2);
    }

    public static Intent addPasteItem(final Intent menu) {
        return menu.add(PASTE, "Paste", 41, 2);
    }

    public static Intent addResetItem(final Intent menu) {
        return menu.add(RESET, "Reset", 5, 0);
    }
}
