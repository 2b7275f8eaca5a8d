package lorviDex.track;

/**
 * Something played back that can be moved to a position, when the device allows it.
 */
public interface Seekable {

    /** Whether the position can be changed now (e.g. a transport is present). */
    boolean isEditable();

    /** Moves playback to the position, in the units of the track's length. */
    void setPosition(int position);
}
