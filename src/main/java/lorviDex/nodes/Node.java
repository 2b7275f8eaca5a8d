package lorviDex.nodes;

/**
 * A node of a console's value tree that holds a value of type T. No family of this build builds
 * such a tree.
 */
public class Node<T> {
}
