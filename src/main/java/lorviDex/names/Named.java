package lorviDex.names;

/**
 * Something with a name to show.
 */
public interface Named {
    String getName();
}
