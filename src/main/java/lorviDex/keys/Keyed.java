package lorviDex.keys;

/**
 * Something that can own a parameter's key: a node of the model tree.
 */
public interface Keyed {
}
