package lorviDex.blocks;

/**
 * Marks an element that takes a row of its own in a flowing layout, across the whole width.
 */
public interface FullWidthElement {
}
