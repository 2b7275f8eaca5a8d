package lorviDex.track;

/**
 * A track whose items are numbered from a position in the console's list, such as the tracks of
 * a multitrack recorder that start at a given channel.
 */
public abstract class StandardTrack implements Track {
    /** Where the track's items start in the console's list. */
    public int position;
}
