/*
 * Builds a fixed table of nine selectors and indexes it once against the mixer. Each entry's first
 * argument uses the numbers ChannelNode.hasRoute tests, but 1, 4, 6, 10, 11 and 12 appear in no
 * entry.
 */
package lorviDex.routing15;

import lorviDex.channel6.MixerBase;
import lorviDex.gating.GateIndex;
import lorviDex.gating.Selector;

import java.util.ArrayList;
import java.util.List;

public final class RouteSetOne extends GateIndex
{
	public RouteSetOne(MixerBase context)
	{
		List<Selector> e = new ArrayList<Selector>();
		e.add(new Selector(0, 0, new int[]{0, 1, 5, 4, 3}));
		e.add(new Selector(2, 0, new int[]{0, 1, 5, 3}));
		e.add(new Selector(3, 0, new int[]{4, 6}));
		e.add(new Selector(8, 0, new int[]{0}));
		e.add(new Selector(5, 0, new int[]{0, 1, 5, 3, 4, 6}));
		e.add(new Selector(7, 0, new int[]{0}));
		e.add(new Selector(9, 0, new int[]{0, 1, 5, 3, 4}));
		e.add(new Selector(13, 0, new int[]{0}));
		e.add(new Selector(14, 0, new int[]{5}));
		indexNodes(e, context);
	}
}
