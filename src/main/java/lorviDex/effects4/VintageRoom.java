/*
 * Declares the Vintage Room parameters from slots 0 to 12. Most are registered by key, while the
 * level is bound to ParamIds.LEVEL.
 */
package lorviDex.effects4;

import lorviDex.dynamics2.ParamIds;
import lorviDex.fxbank.EffectContext;

public final class VintageRoom extends BaseEffect {
	public VintageRoom(EffectContext host) {
		super(host);
	}
	
	@Override
	public final void reset() {
		// Decay reads slot 1 but is registered before the slot 0 delay. Slot index, not call
		// order, fixes where each value is stored.
		register("decay", host.slots[1].syncableRange("Decay", .1f, 20, 50, true, " s", 2, 0, true));
		register("revDelay", host.slots[0].delay("Rev Delay"));
		register("size", host.slots[2].range("Size", 2, 100, 2, false, "", 0, 0));
		register("dens", host.slots[3].range("Density", 1, 30, 1, false, "", 0, 0));
		register("erLevel", host.slots[4].percent("ER Level", 2));
		bind(ParamIds.LEVEL, host.slots[5].levelParam("Level"));
		register("loMulti", host.slots[6].range("Lo Multi", .1f, 10, 50, true, "", 2, 0));
		register("hiMulti", host.slots[7].range("Hi Multi", .1f, 10, 50, true, "", 2, 0));
		register("lc", host.slots[8].lowCut("Lo Cut"));
		register("hi", host.slots[9].highCut("Hi-Cut"));
		// The left and right early reflection delays reuse the delay helper in slots 10 and 11.
		register("erLeft", host.slots[10].delay("ER Left"));
		register("erRight", host.slots[11].delay("ER Right"));
		register("freeze", host.slots[12].toggle("Freeze"));
	}
	
	@Override
	public final String getName3() {
		return "Vintage Room";
	}
	
	@Override
	public final String getCategory() {
		return "Reverb";
	}
	
	@Override
	public final String getDetail() {
		return "xm32_fx_7";
	}
}
