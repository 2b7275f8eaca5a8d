package lorviDex.indexing;

/**
 * A row that knows its position in its list; the list tells it after the rows moved.
 */
public interface Indexed {

    void setIndex(int index);
}
