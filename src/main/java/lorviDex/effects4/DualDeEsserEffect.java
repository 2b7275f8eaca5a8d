/*
 * Declares a two-channel de-esser whose reset takes four buses from the host and binds six slots:
 * band amounts for both channels first, then the two voice modes.
 */
package lorviDex.effects4;

import lorviDex.bus.Bus;
import lorviDex.fxbank.EffectContext;

public final class DualDeEsserEffect extends BaseEffect implements DualEffect
{
	/**
	 * Declared out of order, but reset assigns ctrlA to bus 0, ctrlB to bus 1, ctrlC to 2 and
	 * ctrlD to 3.
	 */
	public Bus ctrlB, ctrlA, ctrlC, ctrlD;

	@Override
	public final void reset()
	{
		ctrlA = host.bus(0);
		ctrlB = host.bus(1);
		ctrlC = host.bus(2);
		ctrlD = host.bus(3);
		// Slots interleave by channel: 0 and 1 are A's bands and 2 and 3 are B's, each 0 to 50 in
		// steps of 1. Labels repeat, so only the keys tell A from B.
		addParam("loBandA", host.params[0].range("Lo-Band", 0f, 50f, 1f, false, "", 1, 0f));
		addParam("hiBandA", host.params[1].range("Hi-Band", 0f, 50f, 1f, false, "", 1, 0f));
		addParam("loBandB", host.params[2].range("Lo-Band", 0f, 50f, 1f, false, "", 1, 0f));
		addParam("hiBandB", host.params[3].range("Hi-Band", 0f, 50f, 1f, false, "", 1, 0f));
		addParam("modeA", host.params[4].options("A", new String[] {"Female", "Male"}));
		addParam("modeB", host.params[5].options("B", new String[] {"Female", "Male"}));
	}

	@Override
	public final String getName3()
	{
		return "Dual DeEsser";
	}

	@Override
	public final String getCategory()
	{
		return "Dynamics";
	}
	public DualDeEsserEffect(EffectContext context)
	{
		super(context);
	}
	@Override
	public final String getDetail()
	{
		return "wing_fx_de-s2_sm";
	}
}
