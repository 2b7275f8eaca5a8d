/*
 * Declares the Chamber Reverb parameter set. reset builds sixteen parameters from host slots 0 to
 * 15 and registers each under a string key, and the getters give its display name, category and
 * detail key.
 */
package lorviDex.effects4;

import lorviDex.fxbank.EffectContext;

public final class ChamberReverb extends BaseEffect {
	public ChamberReverb(EffectContext host) {
		super(host);
	}
	
	@Override
	public final void reset() {
		// Decay is registered ahead of pre-delay even though it reads slot 1. Each parameter is
		// tied to its storage by slot index, not by call order.
		register("decay", host.slots[1].syncableRange("Decay", .3f, 29, 50, true, " s", 2, 0, true));
		register("pDly", host.slots[0].delay("Pre Delay"));
		register("size", host.slots[2].range("Size", 4, 76, 1, false, "m", 0, 0));
		register("damping", host.slots[3].range("Damping", 1, 20, 24, true, " kHz", 2, 0));
		register("diffuse", host.slots[4].range("Diffuse", 1, 100, 1, false, " %", 0, 0));
		register("setlevel", host.slots[5].levelParam("Level"));
		register("setlowcut", host.slots[6].lowCut("Lo Cut"));
		register("sethighcut", host.slots[7].highCut("Hi-Cut"));
		register("bassMulti", host.slots[8].range("Bass Multi", .25f, 4, 50, true, "", 2, 0));
		register("spread", host.slots[9].range("Spread", 0, 50, 1, false, "", 0, 0));
		register("shape", host.slots[10].range("Shape", 0, 250, 5, false, "", 0, 0));
		register("spin", host.slots[11].percent("Spin", 5));
		// The two reflection times share one 0 to 1200 ms range, one for each side.
		register("reflL", host.slots[12].range("Refl L", 0, 1200, 5, false, " ms", 0, 0));
		register("reflR", host.slots[13].range("Refl R", 0, 1200, 5, false, " ms", 0, 0));
		register("reflGainL", host.slots[14].percent("Refl Gain L", 2));
		register("reflGainR", host.slots[15].percent("Refl Gain R", 2));
	}
	
	@Override
	public final String getName3() {
		return "Chamber Reverb";
	}
	
	@Override
	public final String getCategory() {
		return "Reverb";
	}
	
	@Override
	public final String getDetail() {
		return "wing_fx_ambi_sm";
	}
}
