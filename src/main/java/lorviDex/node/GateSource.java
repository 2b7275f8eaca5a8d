/*
 * Named item that builds a gate-style element on demand from the owning factory's switch node. The
 * node's enabled state comes from the constructor flag. Mode 2 inverts the node and uses the
 * flipped wrapper; every other mode uses the plain wrapper.
 */
package lorviDex.node;

import lorviDex.control.Control;
import lorviDex.switching.NamedItem;
import lorviDex.panel.BasePanel;
import lorviDex.processor.ProcessorBase;
import lorviDex.processor.ProcessorWrapper;
import lorviDex.processor.SwitchProcessor;
import lorviDex.screen.ScreenManager;
import lorviDex.element.Element;

final class GateSource extends NamedItem<BasePanel<Control>> {
	final NodeFactory owner;
	final boolean enabled;
	final int mode;
	
	GateSource(NodeFactory owner, String subsys, String id, boolean enabled, int mode) {
		super(subsys, id);
		this.owner = owner;
		this.enabled = enabled;
		this.mode = mode;
	}
	
    @Override
    public final Element create(ScreenManager context) {
        SwitchProcessor switchNode = this.owner.createSwitchNode(context, false);
        ProcessorBase procNode = switchNode;
        // The flag is set before wrapping, so either wrapper receives an already configured node.
        switchNode.setEnabled(this.enabled);
        if (this.mode == 2) {
            procNode.invert();
            return new ProcessorWrapper.Flipped(context, procNode);
        } else {
            return new ProcessorWrapper(context, procNode);
        }
    }
}
