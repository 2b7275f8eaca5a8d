package lorviDex.binding;

/**
 * The binding of a routing view to a console's output patch.
 */
public interface SourceBinding {
}
