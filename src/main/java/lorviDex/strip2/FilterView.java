/*
 * Chain cell variant bound to the strip's second EQ band, taken from getEq2 instead of eq1, with a
 * graphic-EQ slot as its content. Drawing and layout come unchanged from ChainView.
 */
package lorviDex.strip2;

import lorviDex.bus.Bindable;
import lorviDex.strips.ChannelStrip;
import lorviDex.control.BandShape;
import lorviDex.channel6.DataSource;
import lorviDex.element.Element;
import lorviDex.node.NodeFactory;
import lorviDex.screen.ScreenManager;
import lorviDex.section.SectionType;

public final class FilterView<T extends Element & Bindable> extends ChainView<T> {
    public FilterView(ScreenManager contentView, SectionType type) {
        super(contentView, type);
    }

    @Override
    public final void bind(ChannelStrip patch, DataSource<?> dataSource) {
        if (!checkFeature(patch)) {
            return;
        }
        BandShape filter = patch.getEq2();

        // A strip with no second band gets no cell, even if the feature check passed.
        if (filter == null) {
            setVisible(false);
            return;
        }
        this.chainField.bind(filter.getEnabled());
        ((Bindable) this.chainContent).bind(patch, dataSource);
        setVisible(true);
    }

    @Override
    protected final T createChainContent() {
        NodeFactory nodeFactory = this.renderer.context.nodes;

        return (T) NodeFactory.createGeqSlot(this.screenManager, 2);
    }
}
