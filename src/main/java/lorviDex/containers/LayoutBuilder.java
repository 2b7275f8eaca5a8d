package lorviDex.containers;

import lorviDex.layout.LayoutNode;

/**
 * Builds the layout of one part of a panel, again on each call.
 */
@FunctionalInterface
public interface LayoutBuilder {
    LayoutNode build();
}
