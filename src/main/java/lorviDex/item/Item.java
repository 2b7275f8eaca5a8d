package lorviDex.item;

import lorviDex.indexed.Indexed;
import lorviDex.state.State;
import lorviDex.track.TrackEntry;

/**
 * An entry of a USB player's or recorder's list (a song or a recording): its place in the list
 * and whether it is selected for playback.
 */
public class Item implements TrackEntry, State, Indexed {
    /** The place in the console's list; -1 until the entry is added to one. */
    public int index = -1;
    public boolean selected;

    @Override
    public int getIndex() {
        return index;
    }

    /** The entry's number in the console's list, counted from 1. */
    @Override
    public String getValue() {
        return String.valueOf(index + 1);
    }
}
