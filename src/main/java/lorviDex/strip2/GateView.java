/*
 * Processor cell for the strip's gate. It supplies a gate list as content and a fixed "Gate"
 * title. bind hands the gate control to ProcessorView.bindProcessor, which binds the content, the
 * curve canvas and the title indicator. A missing gate or a failed feature check leaves the cell
 * hidden.
 */
package lorviDex.strip2;

import lorviDex.bus.Bindable;
import lorviDex.strips.ChannelStrip;
import lorviDex.control.Control;
import lorviDex.channel6.DataSource;
import lorviDex.element.Element;
import lorviDex.node.NodeFactory;
import lorviDex.screen.ScreenManager;
import lorviDex.section.SectionType;

public final class GateView<T extends Element & Bindable> extends ProcessorView<T> {
    public GateView(ScreenManager contentView, SectionType type) {
        super(contentView, type);
    }

    @Override
    protected final T createContent() {
        NodeFactory nodeFactory = this.renderer.context.nodes;

        return (T) NodeFactory.createGateList(this.screenManager, 2);
    }

    @Override
    protected final String createTitle() {
        return "Gate";
    }

    @Override
    public final void bind(ChannelStrip patch, DataSource<?> dataSource) {
        if (!checkFeature(patch)) {
            return;
        }
        Control gate = patch.gate;

        // No gate on the strip hides the cell; bindProcessor needs a non-null control.
        if (gate == null) {
            setVisible(false);
            return;
        }
        super.bindProcessor(gate, patch, dataSource);
    }
}
