package lorviDex.surface;

import lorviDex.lists.ObservableList;

/**
 * The memory slots of a console as a list the app steps through: finding the used slot before or
 * after a position.
 */
public abstract class SurfaceBase {

    /** The last used slot before the position; -1 where there is none. */
    public static int findPrevious(ObservableList<? extends Slot> slots, int offset) {
        for (int i = Math.min(offset, slots.size()) - 1; i >= 0; i--) {
            if (slots.get(i).isUsed()) {
                return i;
            }
        }
        return -1;
    }

    /** The first used slot after the position; -1 where there is none. */
    public static int findNext(ObservableList<? extends Slot> slots, int offset) {
        for (int i = Math.max(offset + 1, 0); i < slots.size(); i++) {
            if (slots.get(i).isUsed()) {
                return i;
            }
        }
        return -1;
    }
}
