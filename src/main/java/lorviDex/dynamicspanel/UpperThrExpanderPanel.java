/*
 * Panel for a two-threshold expander strip. Each threshold is wrapped in a Routing.Entry paired
 * with its own labelled ThresholdParam, and attack, release and the dual expander time flag are
 * wired from the strip. Refresh restores the lower threshold and clears the flag.
 */
package lorviDex.dynamicspanel;

import lorviDex.dynamicsparam.ThresholdParam;
import lorviDex.dynamics3.DynamicsExpander;
import lorviDex.param.Parameter;
import lorviDex.routing.Routing;

public final class UpperThrExpanderPanel extends MixerPanelBase {

	public final Parameter<Float> lowerThreshold;
	public final Parameter<Boolean> expander;

	public UpperThrExpanderPanel(final DynamicsExpander dynamicsStrip) {
		super(dynamicsStrip);

		this.setRange(dynamicsStrip.range);

		this.setThreshold(new Routing.Entry<>(dynamicsStrip.upperThreshold,
				new ThresholdParam("Upper Thr")));

		// Wrapped the same way as the upper threshold, then bound under the key lowerThr so the
		// panel exposes it alongside the inherited parameters.
		this.lowerThreshold = new Routing.Entry<>(
				dynamicsStrip.lowerThreshold, new ThresholdParam("Lower Thr"));
		this.bind("lowerThr", this.lowerThreshold);

		this.setAttack(dynamicsStrip.attack);
		this.setRelease(dynamicsStrip.ratio);

		this.expander = dynamicsStrip.dualExpTime;
		this.bind("exp", this.expander);
	}

	@Override
	public final void refresh() {
		super.refresh();
		// After the base refresh, the lower threshold is reset and the expander flag is forced
		// off, with this panel given as the source of the change.
		this.resetParameter(this.lowerThreshold);
		this.expander.set(Boolean.FALSE, this);
	}
}
