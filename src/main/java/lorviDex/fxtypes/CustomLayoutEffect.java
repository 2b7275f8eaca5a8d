package lorviDex.fxtypes;

/**
 * Marks an effect whose controls are placed by the custom effect layout.
 */
public interface CustomLayoutEffect {
}
