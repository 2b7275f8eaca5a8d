/*
 * Panel for a strip with a speed control. It adds range, upper threshold and a bound speed
 * parameter to the shared wiring, and on refresh it resets speed to the value its context gives at
 * the default position.
 */
package lorviDex.dynamicspanel;

import lorviDex.dynamics3.DynamicsExpander;
import lorviDex.param.Parameter;
import lorviDex.convert.Context;

public final class SpeedPanel extends MixerPanelBase {

	public final Parameter<Integer> speed;

	public SpeedPanel(final DynamicsExpander speedStrip) {
		super(speedStrip);

		this.setRange(speedStrip.range);

		this.setThreshold(speedStrip.upperThreshold);

		this.speed = speedStrip.speed;
		this.bind("speed", this.speed);
	}

	@Override
	public final void refresh() {
		super.refresh();

		final Parameter<Integer> p = this.speed;
		// If either the parameter or its context is missing, speed keeps whatever the base refresh
		// left.
		if (p == null) {
			return;
		}
		final Context d = p.getContext();
		if (d == null) {
			return;
		}
		// The cast truncates the context value, so 2.9 becomes 2.
		final int val = (int) d.valueAt(d.getDefaultPosition());
		p.set(val, this);
	}
}
