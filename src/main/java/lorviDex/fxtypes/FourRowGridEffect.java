package lorviDex.fxtypes;

/**
 * Marks an effect whose controls are laid out in a grid of six columns and four rows.
 */
public interface FourRowGridEffect {
}
