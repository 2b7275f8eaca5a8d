package lorviDex.effect;

import lorviDex.bus.Bus;
import lorviDex.model.Node;

/**
 * A shaper block: its parameters, and the meter reading its curve display shows.
 */
public class ShaperNode extends Node
{
	public final Bus curveSource = new Bus();
}
