package lorviDex.fx;

import lorviDex.screen.ScreenManager;

/**
 * Stand-in: the FX management menu of console families that edit their effect racks in a menu of
 * their own; no family in this build has such a menu, so its rack menu opens nothing and the caller
 * shows its own effect picker.
 */
public final class ManageFxMenu {
    public final Editor editor;

    public ManageFxMenu(ScreenManager screen) {
        this.editor = new Editor();
    }

    /** The FX editor part of the menu. */
    public static final class Editor {
        public final RackMenu rackMenu = new RackMenu();
    }

    /** The per-rack menu. */
    public static final class RackMenu {
        /** Whether a rack menu was opened for the rack at slotIndex (it never is in this build). */
        public boolean open(ScreenManager screen, int slotIndex) {
            return false;
        }
    }
}
