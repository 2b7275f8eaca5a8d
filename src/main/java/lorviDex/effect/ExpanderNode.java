package lorviDex.effect;

import lorviDex.bus.Bus;
import lorviDex.composite.CompositeNode;

/**
 * An expander block: its parameters (or, with a compander side, its two parts), and the gain
 * reduction reading its curve display shows.
 */
public class ExpanderNode extends CompositeNode
{
	public final Bus curveSource = new Bus();
}
