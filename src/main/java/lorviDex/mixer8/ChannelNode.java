/*
 * A send control that keeps its own copies of the level and on parameters whenever they are set.
 * restoreDefaults can then reattach them after forEach has swapped in a bus entry's parameters or
 * childList has cleared them. resetAutomation releases both copies.
 */
package lorviDex.mixer8;

import lorviDex.param.Parameter;
import lorviDex.send2.SendControl;
import lorviDex.util.StringAttribute;

public final class ChannelNode extends SendControl {
	public Parameter<Float> gain;
	public Parameter<Boolean> mute;

	public ChannelNode(int target) {
		super(target);
	}

	@Override
	public final void resetAutomation() {
		super.resetAutomation();
		gain = StringAttribute.release(gain);
		mute = StringAttribute.release(mute);
	}

	@Override
	public final void setLevel(Parameter<Float> p) {
		super.setLevel(p);
		this.gain = p;
	}

	@Override
	public final void setOn(Parameter<Boolean> p) {
		super.setOn(p);
		this.mute = p;
	}

	@Override
	public final boolean isGrouped() {
		return true;
	}

	public final void restoreDefaults() {
		super.setLevel(gain);
		super.setOn(mute);

		setLevelInternal(getPan());
		enabled = true;
	}

	/**
	 * Takes level and on from the bus entry without changing the saved gain and mute copies.
	 */
	public final void forEach(BusConfig.Entry entry) {
		super.setLevel(entry.level);
		super.setOn(entry.on);

		setLevelInternal(null);
		enabled = true;
	}

	public final void childList() {
		super.setLevel(null);
		super.setOn(null);

		setLevelInternal(null);
		enabled = false;
	}
}
