package lorviDex.show;

import lorviDex.lists.ObservableList;
import lorviDex.param.Parameter;
import lorviDex.surface.Slot;

/**
 * The show of a mixer (its cue list and scenes), as a mixer model offers it to the show views.
 */
public interface ShowView {

    /** Whether the console keeps scenes that the app can show and recall. */
    default boolean supportsScenes() {
        return true;
    }

    /** Whether the console keeps a cue list that the app can show. */
    default boolean supportsCues() {
        return true;
    }

    /** Whether the user can act on the show from the app (recall, rename). */
    boolean isInteractive();

    boolean isReadOnly();

    /** The view of the show with the given id. */
    <T extends ShowView> T getPanel(int id);

    /** The number of the slot the console has selected. */
    Parameter<Integer> getPrimaryControl();

    /** The number of the slot the console has loaded. */
    Parameter<Integer> getSecondaryControl();

    ObservableList<? extends Slot> getSlots();

    int getSlotCount();

    Slot getSlot(int id);

    /** Asks the console to step back from the given slot. */
    void selectPrevious(int value);

    /** Asks the console to step on from the given slot. */
    void selectNext(int value);

    /** Names the slot; a free slot is taken by the new name. */
    void setSlotName(int id, String value);

    /** The used slot before the offset, or -1. */
    int findPreviousSlot(int offset);

    /** The used slot after the offset, or -1. */
    int findNextSlot(int offset);

    /** The editor of the surface's content; null where the surface has none. */
    default lorviDex.editor.Editor getSurfaceEditor() {
        return null;
    }
}
