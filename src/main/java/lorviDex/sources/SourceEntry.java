package lorviDex.sources;

/**
 * One choice of a routing block: a run of channels of one source. toString() is its name in a
 * list; label gives the name of one of its channels.
 */
public interface SourceEntry {

    /** The name of the entry's channel at index, counting from 0. */
    String label(int index);
}
