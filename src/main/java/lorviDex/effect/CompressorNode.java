package lorviDex.effect;

import lorviDex.bus.Bus;
import lorviDex.model.Node;

/**
 * A compressor block: its parameters, and the gain reduction reading its curve display shows.
 */
public class CompressorNode extends Node
{
	public final Bus curveSource = new Bus();
}
