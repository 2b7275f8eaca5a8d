/*
 * Declares a modulation effect whose reset binds slots 0 to 11 one to one: speed, depth, delay,
 * phase, feed and pan, then pre-delay, decay, size, damping, low cut and mix.
 */
package lorviDex.effects4;

import lorviDex.fxbank.EffectContext;

public final class FlangerChamberEffect extends BaseEffect
{
	@Override
	public final void reset()
	{
		addParam("speed", host.params[0].range("Speed", 0.05f, 4.0f, 50f, true, " Hz", 2, 0f));
		addParam("depth", host.params[1].percent("Depth", 5.0f));
		addParam("delay", host.params[2].range("Delay", 0.5f, 20.0f, 50f, true, " ms", 1, 0f));
		addParam("phase", host.params[3].range("Phase", 0.0f, 180.0f, 5.0f, false, "", 0, 0f));
		addParam("feed", host.params[4].range("Feed", -90.0f, 90.0f, 5.0f, false, "", 0, 0f));
		addParam("pan", host.params[5].percent("Pan", 5.0f));
		// Pre Delay and Lo Cut use helper methods that take only a label, so no range is given for
		// them here.
		addParam("pDly", host.params[6].preDelay("Pre Delay"));
		// Decay is the only call in this method that passes a trailing boolean after the default
		// value.
		addParam("decay", host.params[7].range("Decay", 0.1f, 5.0f, 50f, true, " s", 2, 0f, true));
		addParam("size", host.params[8].range("Size", 2.0f, 100.0f, 2.0f, false, "", 2, 0f));
		addParam("damping", host.params[9].range("Damping", 1.0f, 20.0f, 50f, true, " kHz", 2, 0f));
		addParam("setlowcut", host.params[10].lowCut("Lo Cut"));
		addParam("mix", host.params[11].percent("Mix", 2f));
	}

	@Override
	public final String getName3()
	{
		return "Flanger + Chamber";
	}

	@Override
	public final String getCategory()
	{
		return "Modulation";
	}
	
	public FlangerChamberEffect(EffectContext context)
	{
		super(context);
	}
	@Override
	public final String getDetail()
	{
		return "xm32_fx_5";
	}
}
