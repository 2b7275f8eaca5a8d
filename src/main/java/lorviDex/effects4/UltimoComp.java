/*
 * Declares a compressor that sits at a caller-chosen block of six slots and one host bus, so
 * several instances can share one context at different offsets. reset looks up the bus and builds
 * the parameters.
 */
package lorviDex.effects4;

import lorviDex.bus.Bus;
import lorviDex.dynamics2.ParamIds;
import lorviDex.effects.SlotNode;
import lorviDex.fxbank.EffectContext;

/**
 * Ultimo Comp
 */
public final class UltimoComp extends BaseEffect implements SlotNode {
	private final int baseIndex, busIndex;
	/**
	 * This is null until reset runs, which fetches it by busIndex.
	 */
	public Bus bus;
	
	public UltimoComp(EffectContext host, int baseIndex, int busIndex) {
		super(host);
		this.baseIndex = baseIndex;
		this.busIndex = busIndex;
	}
	
	@Override
	public final void reset() {
		bus = host.getBus(busIndex);
		bind(ParamIds.ON, host.slots[baseIndex].toggle("Active"));
		bind(ParamIds.Dynamics.INPUT_GAIN, host.slots[baseIndex + 1].range("In gain", -48, 0, 1, false, " dB", 0, 0));
		bind(ParamIds.GAIN, host.slots[baseIndex + 2].range("Out gain", -48, 0, 1, false, " dB", 0, 0));
		bind(ParamIds.Dynamics.ATTACK, host.slots[baseIndex + 3].range("Attack", 1, 7, .1f, false, "", 1, 0));
		bind(ParamIds.Dynamics.RELEASE, host.slots[baseIndex + 4].range("Release", 1, 7, .1f, false, "", 1, 0));
		// Only the ratio is registered by key; the other five controls are bound to ids.
		register("ratio", host.slots[baseIndex + 5].choice("Ratio", new String[]{"4", "8", "12", "20", "All"}));
	}
	
	@Override
	public final String getName3() {
		return "Ultimo Comp";
	}
	
	@Override
	public final String getCategory() {
		return "Dynamics";
	}
	
	@Override
	public final String getDetail() {
		return "wing_fx_76la_sm";
	}
}
