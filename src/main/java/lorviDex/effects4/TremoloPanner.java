/*
 * Declares the Tremolo / Panner parameters from slots 0 to 8. The modulation controls are
 * registered by key, and the envelope timing controls are bound to dynamics ids.
 */
package lorviDex.effects4;

import lorviDex.dynamics2.ParamIds;
import lorviDex.fxbank.EffectContext;

public final class TremoloPanner extends BaseEffect {
	public TremoloPanner(EffectContext host) {
		super(host);
	}
	
	@Override
	public final void reset() {
		register("speed", host.slots[0].syncableRange("Speed", .05f, 5, 50, true, " Hz", 0, 0, true));
		register("phase", host.slots[1].range("Phase", 0, 180, 5, false, "", 0, 0));
		register("wave", host.slots[2].range("Wave", -50, 50, 5, false, "", 0, 0));
		register("depth", host.slots[3].percent("Depth", 5));
		register("envSpeed", host.slots[4].percent("Env Speed", 5));
		register("envDepth", host.slots[5].percent("Env Depth", 5));
		// Attack, hold and release go through bind with ParamIds, so they are addressed by id
		// instead of by a string key.
		bind(ParamIds.Dynamics.ATTACK, host.slots[6].range("Attack", 10, 1000, 50, true, " ms", 0, 0));
		bind(ParamIds.Dynamics.HOLD, host.slots[7].range("Hold", 1, 2000, 50, true, " ms", 0, 0));
		bind(ParamIds.Dynamics.RELEASE, host.slots[8].range("Release", 10, 1_000, 50, true, " ms", 0, 0));
	}
	
	@Override
	public final String getName3() {
		return "Tremolo / Panner";
	}
	
	@Override
	public final String getCategory() {
		return "Modulation";
	}
	
	@Override
	public final String getDetail() {
		return "xm32_fx_19";
	}
}
