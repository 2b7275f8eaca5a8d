/*
 * Declares the Chorus + Chamber parameters. reset fills twelve parameters from host slots 0 to 11,
 * chorus controls first and chamber controls after, and registers each under a key.
 */
package lorviDex.effects4;

import lorviDex.fxbank.EffectContext;

public final class ChorusChamber extends BaseEffect {
	public ChorusChamber(EffectContext host) {
		super(host);
	}
	
	@Override
	public final void reset() {
		// Decay reads slot 7 but is registered first, so key order and slot order differ here.
		register("decay", host.slots[7].syncableRange("Decay", .1f, 5, 50, true, " s", 2, 0, true));
		register("speed", host.slots[0].syncableRange("Speed", .05f, 4, 50, true, " Hz", 2, 0, true));
		register("depth", host.slots[1].percent("Depth", 5));
		register("delay", host.slots[2].range("Delay", .5f, 50, 50, true, " ms", 1, 0));
		register("phase", host.slots[3].range("Phase", 0, 180, 5, false, "", 0, 0));
		register("wave", host.slots[4].percent("Wave", 5));
		// This is registered under the key pan while its shown label is Balance.
		register("pan", host.slots[5].percent("Balance", 5));
		register("pDly", host.slots[6].delay("Pre Delay"));
		register("size", host.slots[8].range("Size", 2, 100, 2, false, "", 2, 0));
		register("damping", host.slots[9].range("Damping", 1, 20, 50, true, " kHz", 2, 0));
		register("setlowcut", host.slots[10].lowCut("Lo Cut"));
		register("mix", host.slots[11].percent("Mix", 2));
	}
	
	@Override
	public final String getName3() {
		return "Chorus + Chamber";
	}
	
	@Override
	public final String getCategory() {
		return "Modulation";
	}
	
	@Override
	public final String getDetail() {
		return "xm32_fx_5";
	}
}
