package lorviDex.indexed;

/**
 * Something with a position in a list; a negative index marks one that has none.
 */
public interface Indexed {
    int getIndex();
}
