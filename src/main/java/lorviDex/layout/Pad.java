package lorviDex.layout;

import lorviDex.ui.Dimens;

/**
 * A column of nodes, centred across, inset on every side by a multiple of the standard padding.
 */
public final class Pad {
    private final float scale;
    private final LinearContainer column = new LinearContainer(Container.CENTER, Dimens.gap);

    /** @param scale the inset as a multiple of {@link Dimens#padding} */
    public Pad(float scale) {
        this.scale = scale;
    }

    public Pad add(LayoutNode node) {
        column.add(node);
        return this;
    }

    public LayoutNode build() {
        return new Padding(column.build(), Dimens.padding * scale);
    }
}
