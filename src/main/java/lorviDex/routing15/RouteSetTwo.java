/*
 * Builds a fixed table of fifteen selectors and indexes it once against the mixer, in the same
 * form as RouteSetOne.
 */
package lorviDex.routing15;

import lorviDex.channel6.MixerBase;
import lorviDex.gating.GateIndex;
import lorviDex.gating.Selector;

import java.util.ArrayList;
import java.util.List;

public final class RouteSetTwo extends GateIndex
{
	public RouteSetTwo(MixerBase context)
	{
		List<Selector> e = new ArrayList<Selector>();
		e.add(new Selector(0, 0, new int[]{0, 1, 5, 4, 3}));
		e.add(new Selector(2, 0, new int[]{0, 1, 5, 3}));
		e.add(new Selector(3, 0, new int[]{4, 6}));
		// Compared with RouteSetOne, this table adds entries with first argument 4, 12, 6, 1, 10
		// and 11, and lists more values for 7 and 9.
		e.add(new Selector(4, 0, new int[]{0}));
		e.add(new Selector(12, 0, new int[]{4}));
		e.add(new Selector(7, 0, new int[]{0, 1, 5, 3}));
		e.add(new Selector(6, 0, new int[]{0, 1}));
		e.add(new Selector(8, 0, new int[]{0}));
		e.add(new Selector(1, 0, new int[]{0, 4, 6}));
		e.add(new Selector(5, 0, new int[]{0, 1, 5, 3, 4, 6}));
		e.add(new Selector(9, 0, new int[]{0, 1, 5, 3, 4, 8}));
		e.add(new Selector(10, 0, new int[]{0, 1, 3, 4}));
		e.add(new Selector(11, 0, new int[]{4}));
		e.add(new Selector(13, 0, new int[]{0}));
		e.add(new Selector(14, 0, new int[]{5}));
		indexNodes(e, context);
	}
}
