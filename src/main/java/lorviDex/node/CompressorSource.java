/*
 * Named item that builds a compressor element on demand. create asks the owning factory for a
 * toggle node and wraps it: mode 2 inverts the node and uses the flipped wrapper, and any other
 * mode uses the plain wrapper.
 */
package lorviDex.node;

import lorviDex.control.Control;
import lorviDex.switching.NamedItem;
import lorviDex.panel.BasePanel;
import lorviDex.processor.ProcessorBase;
import lorviDex.processor.ProcessorWrapper;
import lorviDex.screen.ScreenManager;
import lorviDex.element.Element;

final class CompressorSource extends NamedItem<BasePanel<Control>> {
	final NodeFactory owner;
	final int mode;
	
	CompressorSource(NodeFactory owner, String subsys, String id, int mode) {
		super(subsys, id);
		this.owner = owner;
		this.mode = mode;
	}
	
    @Override
    public final Element create(ScreenManager context) {
    	ProcessorBase procNode = this.owner.createToggleNode(context, false);
        if (this.mode == 2) {
            procNode.invert();
            return new ProcessorWrapper.Flipped(context, procNode);
        } else {
            return new ProcessorWrapper(context, procNode);
        }
    }
}
