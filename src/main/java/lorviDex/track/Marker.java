package lorviDex.track;

/**
 * An entry of a track's list as a row of the list shows it.
 */
public interface Marker {

    /** The text of the entry's row. */
    String getValue();
}
