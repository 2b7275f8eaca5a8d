package lorviDex.ctrl;

import lorviDex.menu.ModelNode;

/**
 * Stand-in: the node that an SQ strip's option block adds to the strip's listeners; the console's
 * ids for its values are not in this build, so it builds an empty node.
 */
public final class Layout {
    private final SqChannelContext context;

    public Layout(SqChannelContext context) {
        this.context = context;
    }

    public ModelNode build() {
        return new ModelNode();
    }
}
