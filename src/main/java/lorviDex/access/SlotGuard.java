package lorviDex.access;

import lorviDex.snapshot.ChannelContext;

import java.util.List;

/**
 * Restricts a connection to a console with a password kept in the console's snapshot slots, and
 * marks which slots the restricted user may use.
 */
public interface SlotGuard {

    /** The log-ins offered on a connection; none when no slot is marked for the restricted user. */
    List<SlotEntry> getSlotEntries(ChannelContext context);

    /** The number of snapshot slots the guard uses. */
    int getSlotCount();

    /** Stores the password and marks the slots at the positions for the restricted user. */
    boolean saveSlots(String password, int[] positions);

    /** Whether the input is the password of the log-in. */
    boolean checkPassword(String password, SlotEntry entry);

    String getPassword();

    /** A hint shown with the password input. */
    String getHint();
}
