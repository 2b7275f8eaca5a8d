/*
 * Lazily builds MicSettings for a channel strip from its preamp's mix index, send level and
 * enabled parameters. It registers on the mix index only while it has listeners of its own.
 */
package lorviDex.si.mix;

import lorviDex.param.Parameter;
import lorviDex.channel6.MicSettings;
import lorviDex.strips.ChannelStrip;
import lorviDex.dynamics2.ParamIds;
import lorviDex.lazy.LazyValue;
import lorviDex.level.SendLevelScale;
import lorviDex.menu.ModelLeaf;

public final class SiMixControls extends LazyValue {
	private Parameter<Integer> mixIndex;
	private Parameter<Float> sendLevel;
	private Parameter<Boolean> enabled;

	public SiMixControls(ChannelStrip channel) {
		ModelLeaf preamp;
		// A strip without a preamp leaves all three fields null, which later yields empty
		// MicSettings and skips listener registration.
		if ((preamp = channel.preamp) == null)
			return;
		this.mixIndex = preamp.getTyped(lorviDex.siparams.SiParamIds.MIX_INDEX);
		this.sendLevel = preamp.getTyped(ParamIds.SEND_LEVEL);
		this.enabled = preamp.getProperty(ParamIds.ENABLED);
	}

	@Override
	public final MicSettings createValue() {
		if (this.mixIndex == null)
			return new MicSettings();
		else {
			int mixIndex = this.mixIndex.getValue().intValue();
			((SendLevelScale) this.sendLevel.getContext()).setMixType(mixIndex);

			// Indices 2 to 6 expose level and enabled, index 7 exposes only the level, and any
			// other index yields empty settings.
			switch (mixIndex) {
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
				return new MicSettings(this.sendLevel, this.enabled);

			case 7:
				return new MicSettings(this.sendLevel, null);
			default:
				return new MicSettings();
			}
		}
	}

	@Override
	public final void onFirstListener() {
		if (this.mixIndex != null)
			this.mixIndex.addListener(this);
	}

	@Override
	public final void onNoListeners() {
		if (this.mixIndex != null)
			this.mixIndex.removeListener(this);
	}
}
