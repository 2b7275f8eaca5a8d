/*
 * Declares the Vintage Reverb parameters. reset registers ten parameters from slots 0 to 9 under
 * string keys, two of them toggles.
 */
package lorviDex.effects4;

import lorviDex.fxbank.EffectContext;

public final class VintageReverb extends BaseEffect {
	public VintageReverb(EffectContext host) {
		super(host);
	}
	
	@Override
	public final void reset() {
		register("pDly", host.slots[0].range("Predelay", 0, 120, 2, false, " ms", 0, 0));
		register("decay", host.slots[1].syncableRange("Decay", .4f, 4.5f, .1f, false, " s", 1, 0, true));
		register("modulate", host.slots[2].percent("Modulate", 2));
		register("vintage", host.slots[3].toggle("Vintage"));
		register("fr", host.slots[4].toggle("Front/Rear"));
		register("level", host.slots[5].levelParam("Level"));
		register("lc", host.slots[6].lowCut("Lo Cut"));
		// Hi-cut is a 10 to 20 kHz range given in Hz, not the highCut helper that the other
		// reverbs use.
		register("hi", host.slots[7].range("Hi-Cut", 1e4f, 2e4f, 50, true, " Hz", 0, 0));
		// The two multipliers cover different spans: 0.5 to 2 for the lows and 0.25 to 1 for the
		// highs.
		register("loMulti", host.slots[8].range("Lo Multi", .5f, 2, 50, true, "", 1, 0));
		register("hiMulti", host.slots[9].range("Hi Multi", .25f, 1, 50, true, "", 1, 0));
	}
	
	@Override
	public final String getName3() {
		return "Vintage Reverb";
	}
	
	@Override
	public final String getCategory() {
		return "Reverb";
	}
	
	@Override
	public final String getDetail() {
		return "xm32_fx_6";
	}
}
