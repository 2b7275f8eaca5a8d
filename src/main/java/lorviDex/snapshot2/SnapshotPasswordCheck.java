/*
 * Guards snapshot slots with one stored password and a flag string. saveSlots rewrites that string
 * and then stores the password. The string holds an alternating marker in its first 12 characters
 * and a flag at offset 48 for each chosen position. getSlotEntries returns a single user entry,
 * but only when the marker reads as expected and a slot whose index is -1 to 10 is flagged.
 * checkPassword compares against the stored password and ignores the entry.
 */
package lorviDex.snapshot2;

import lorviDex.access.SlotEntry;
import lorviDex.access.SlotGuard;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.snapshot.ChannelContext;
import lorviDex.snapshot.SnapshotSlot;
import lorviDex.snapshotprefs.SnapshotSettings;
import lorviDex.values.CharFlag;

import java.util.ArrayList;
import java.util.List;

/**
 * Password check for snapshot slots; the user slot flags are kept in a marker string.
 */
public final class SnapshotPasswordCheck implements SlotGuard {
    private final Parameter<String> userSetting;
    private final Parameter<String> passwordSetting;

    public SnapshotPasswordCheck(SnapshotSettings settings) {
        this.userSetting = settings.userFlags;
        this.passwordSetting = settings.password;
    }

    @Override
    public final List<SlotEntry> getSlotEntries(ChannelContext ctx) {
        List<SlotEntry> entries = new ArrayList<>();

        // the first 12 characters must alternate
        for (int i = 0; i < 12; i++) {
            Observables b = new CharFlag(this.userSetting, i);
            Boolean o = (Boolean) b.get();
            boolean expected = i % 2 != 0;

            if (expected != o) return new ArrayList<>();
        }

        //look for a slot that is flagged as user slot
        for (int i = -1; i < 11; i++) {
            Observables b = new CharFlag(this.userSetting, i + 48);

            for (SnapshotSlot s : ctx.slots) {
                if (i == s.index) {
                    if ((Boolean) b.get()) {
                        List<SlotEntry> list = new ArrayList<>();
                        SlotEntry e = new SlotEntry();
                        e.name = "MS User";
                        list.add(e);
                        return list;
                    }
                }
            }
        }


        return entries;
    }

    @Override
    public final int getSlotCount() {
        return 15;
    }

    @Override
    public final boolean saveSlots(final String password, final int[] positions) {
        final String user = this.userSetting.get();
        StringBuilder sb = new StringBuilder(user);

        for (int i = 0; i < 12; i++) {
            sb.setCharAt(i, i % 2 == 0 ? '-' : '+');
        }

        // Starts at 15 - 3 = 12 and clears every character to the end, so flags from earlier saves
        // do not survive.
        for (int i = this.getSlotCount() - 3; i < user.length(); i++) {
            sb.setCharAt(i, '-');
        }

        for (int e : positions) {
            // A position e is flagged at character e + 48; position 3, for example, is flagged at
            // 51. The string must be longer than that, or setCharAt throws
            // StringIndexOutOfBoundsException.
            sb.setCharAt(e + 48, '+');
        }

        this.userSetting.set(sb.toString(), this);

        this.passwordSetting.set(password, this);
        return true;
    }

    @Override
    public final boolean checkPassword(String password, SlotEntry entry) {
        // The match is exact and case-sensitive, and the entry is not consulted.
        return this.passwordSetting.get().equals(password);
    }

    @Override
    public final String getPassword() {
        return this.passwordSetting.get();
    }

    @Override
    public final String getHint() {
        return "Password is stored in the last snapshot slot";
    }
}
