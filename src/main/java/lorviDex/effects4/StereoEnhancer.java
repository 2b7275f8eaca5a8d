package lorviDex.effects4;

import lorviDex.effects.SlotNode;
import lorviDex.fxbank.EffectContext;

/**
 * Enhancer of one channel: output gain, an optional stereo spread, and gain and tuning of the
 * bass, mid and high bands, with a solo switch. Its slots follow one another from baseIndex: 8
 * slots, or 9 with the spread.
 */
public final class StereoEnhancer extends BaseEffect implements SlotNode {
	private final int baseIndex;
	private final boolean spread;

	public StereoEnhancer(EffectContext host, int baseIndex, boolean spread) {
		super(host);
		this.baseIndex = baseIndex;
		this.spread = spread;
	}

	@Override
	public final void reset() {
		int index = baseIndex;
		register("outGain", host.slots[index++].range("Out Gain", -12, 12, .5f, false, " dB", 1, .5f));
		if (spread) {
			register("spread", host.slots[index++].range("Spread", 0, 50, 1, false, "", 0, 0));
		}
		register("bassGain", host.slots[index++].range("Bass Gain", 0, 50, 1, false, "", 0, 0));
		register("bassFreq", host.slots[index++].range("Bass Freq", 1, 50, 1, false, "", 0, 0));
		register("midGain", host.slots[index++].range("Mid Gain", 0, 50, 1, false, "", 0, 0));
		register("midQ", host.slots[index++].range("Mid Q", 1, 50, 1, false, "", 0, 0));
		register("hiGain", host.slots[index++].range("Hi Gain", 0, 50, 1, false, "", 0, 0));
		register("hiFreq", host.slots[index++].range("Hi Freq", 1, 50, 1, false, "", 0, 0));
		register("solo", host.slots[index].toggle("Solo"));
	}

	@Override
	public final String getName3() {
		return "Stereo Enhancer";
	}

	@Override
	public final String getCategory() {
		return "Spatial";
	}
}
