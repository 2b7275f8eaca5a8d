package lorviDex.strip;

/**
 * A row of the mixing view as its header shows it: the name of the mix the row stands for and its
 * colour.
 */
public interface StripEntry {
    String getName();

    /** The colour, packed as libGDX float bits. */
    float getColor();
}
