package lorviDex.track;

/**
 * An entry of a track's list: a song, a session or a marker.
 */
public interface TrackEntry extends Marker {
}
