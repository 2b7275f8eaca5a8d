/*
 * Declares a compressor that can stand alone or act as one channel of a dual effect. The
 * constructor fixes its bus index, its first parameter slot and whether it has an active switch.
 * Reset then binds a consecutive run of slots from that first slot. Because it implements
 * SlotNode, it can be a child in a slot menu.
 */
package lorviDex.effects4;

import lorviDex.bus.Bus;
import lorviDex.dynamics2.ParamIds;
import lorviDex.dynamics2.ParamIds.DynamicsParam;
import lorviDex.effects.SlotNode;
import lorviDex.fxbank.EffectContext;

public final class FairCompEffect extends BaseEffect implements SlotNode
{	
	private final int slot;
	private final int firstParamIndex;
	private final boolean hasActiveSwitch;
	public Bus ctrl;
	public FairCompEffect(EffectContext c, int fpi, int s, boolean has)
	{
		super(c);
		slot = s; firstParamIndex = fpi;
		hasActiveSwitch = has;
	}
	@Override
	public final void reset()
	{
		ctrl = host.bus(slot);
		// parameters are laid out consecutively from firstParamIndex
		int i=firstParamIndex;
		// With the switch the run spans seven slots, and without it six; starting at 7 with the
		// switch, slots 7 to 13 are used.
		if (hasActiveSwitch) addParam(ParamIds.ACTIVE, host.params[i++].toggle("Active"));
		addParam(DynamicsParam.IN_GAIN, host.params[i++].range("In gain", -20f, 0f, 0.5f, false, " dB", 1, 1.0f));
		addParam(DynamicsParam.THRESHOLD, host.params[i++].range("Thr", 0f, 10f, 0.5f, false, "", 1, 0f));
		addParam("t", host.params[i++].range("Time", 1.0f, 6.0f, 1.0f, false, "", 0, 0f));
		addParam("bias", host.params[i++].percent("Bias", 2.0f));
		addParam(ParamIds.OUT_GAIN, host.params[i++].range("Out gain", -18f, 6f, 0.5f, false, " dB", 1, 0.75f));
		// The final call reads i without incrementing it, since no parameter follows.
		addParam("bal", host.params[i].range("Balance", -100f, 100f, 5f, false, " %", 0, 0.5f));
	}
	@Override
	public final String getName3()
	{
		return "Fair Comp";
	}
	@Override
	public final String getCategory()
	{
		return "Dynamics";
	}
	@Override
	public final String getDetail()
	{
		return "wing_fx_fair_sm";
	}

}
