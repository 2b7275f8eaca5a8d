/*
 * Processor cell for the strip's dynamics control, with a dynamic list as content and its title
 * from Compressor.nameOf(1). bind hides the cell when the strip has no dynamics control; otherwise
 * it hands the control to ProcessorView.bindProcessor.
 */
package lorviDex.strip2;

import lorviDex.bus.Bindable;
import lorviDex.strips.ChannelStrip;
import lorviDex.control.Control;
import lorviDex.channel6.DataSource;
import lorviDex.compress.Compressor;
import lorviDex.element.Element;
import lorviDex.node.NodeFactory;
import lorviDex.screen.ScreenManager;
import lorviDex.section.SectionType;

public final class SynthView<T extends Element & Bindable> extends ProcessorView<T> {
    public SynthView(ScreenManager contentView, SectionType type) {
        super(contentView, type);
    }

    @Override
    protected final T createContent() {
        NodeFactory nodeFactory = this.renderer.context.nodes;

        return (T) NodeFactory.createDynamicList(this.screenManager, 2);
    }

    @Override
    protected final String createTitle() {
        NodeFactory nodeFactory = this.renderer.context.nodes;
        Compressor compressor = nodeFactory.options;

        return Compressor.nameOf(1);
    }

    @Override
    public final void bind(ChannelStrip patch, DataSource<?> dataSource) {
        if (!checkFeature(patch)) {
            return;
        }
        Control synthEq = patch.dynamics;

        // No dynamics control hides the cell, since bindProcessor needs a non-null control.
        if (synthEq == null) {
            setVisible(false);
            return;
        }
        super.bindProcessor(synthEq, patch, dataSource);
    }
}
