package lorviDex.collect;

/**
 * A collection of items found so far (for example the consoles a search has found), read by
 * iterating over it.
 */
public interface ItemCollection<T> extends Iterable<T> {
}
