/*
 * Keeps the on switch and frequency parameters of a high-pass pre filter in its own fields,
 * serialized under "pre.hp" keys, and also hands each one on to the base filter node.
 */
package lorviDex.band;

import lorviDex.param.Parameter;
import lorviDex.serial.Serialized;

/**
 * On switch and frequency of a high pass pre filter.
 */
public class PreHighPassControl extends FilterNode.Base {
	@Serialized(key = "pre.hp.on")
	private Parameter<Boolean> onAutomation;
	@Serialized(key = "pre.hp.freq")
	private Parameter<Float> freqAutomation;

	@Override
	public final void setOnAutomation(Parameter<Boolean> onAutomation) {
		// The local field is stored before the base call, so both always refer to the same
		// parameter object.
		this.onAutomation = onAutomation;
		super.setOnAutomation(onAutomation);
	}

	@Override
	public final void setFreqAutomation(Parameter<Float> freqAutomation) {
		this.freqAutomation = freqAutomation;
		super.setFreqAutomation(freqAutomation);
	}
}
