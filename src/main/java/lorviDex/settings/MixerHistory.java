package lorviDex.settings;

import lorviDex.dson.DsonKey;

import java.util.ArrayList;
import java.util.List;

/**
 * The mixers the user has connected to or loaded, most recently used first, as listed on the home
 * screen; kept in the global settings.
 */
public class MixerHistory {

    @DsonKey(name = "entries")
    public final List<MixerEntry> entries = new ArrayList<>();

    /** The same list as {@link #entries}, under the name the model loader uses. */
    public final List<MixerEntry> presets = entries;

    /** Adds an entry at the end of the list. */
    public void add(final MixerEntry entry) {
        this.entries.add(entry);
    }

    /** Marks an entry as the one used last: it moves to the top of the list. */
    public void select(final MixerEntry entry) {
        if (this.entries.remove(entry)) {
            this.entries.add(0, entry);
        }
    }
}
