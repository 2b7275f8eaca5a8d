package lorviDex.tools;

import java.util.List;

/**
 * Told when the user confirms a paste: the indices of the strips to paste to, in ascending order,
 * and the selected target.
 */
public interface PasteListener {
    void pasteConfirmed(List<Integer> slots, int target);
}
