package lorviDex.effects4;

import lorviDex.effects.SlotNode;
import lorviDex.fxbank.EffectContext;

/**
 * Exciter of one channel: tune, peak, zero fill, timbre, harmonics, mix and a solo switch, in 7
 * slots that follow one another from baseIndex.
 */
public final class StereoExciter extends BaseEffect implements SlotNode {
	private final int baseIndex;

	public StereoExciter(EffectContext host, int baseIndex) {
		super(host);
		this.baseIndex = baseIndex;
	}

	@Override
	public final void reset() {
		register("tune", host.slots[baseIndex].range("Tune", 1_000, 10_000, 50, true, " Hz", 0, 0));
		register("peak", host.slots[baseIndex + 1].percent("Peak", 1));
		register("zfill", host.slots[baseIndex + 2].percent("Z-Fill", 1));
		// Timbre is the only bipolar control, from -50 to 50.
		register("timbre", host.slots[baseIndex + 3].range("Timbre", -50, 50, 1, false, "", 0, .5f));
		register("harmonics", host.slots[baseIndex + 4].percent("Harmonics", 1));
		register("mix", host.slots[baseIndex + 5].percent("Mix", 1));
		register("solo", host.slots[baseIndex + 6].toggle("Solo"));
	}

	@Override
	public final String getName3() {
		return "Stereo Exciter";
	}

	@Override
	public final String getCategory() {
		return "Spatial";
	}
}
