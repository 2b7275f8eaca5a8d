/*
 * A send-shaped route that has no bus index (-1); each subclass supplies its route name.
 */
package lorviDex.send2;

import lorviDex.param.Parameter;

public abstract class ChannelRoute extends SendItem {

	public ChannelRoute(int index) {super(index);}
	public ChannelRoute(Parameter<Boolean> on, Parameter<Float> level) {
		super(on, level, -1);
	}
	public abstract String getRouteName();
}
