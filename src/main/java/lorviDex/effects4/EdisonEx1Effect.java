/*
 * Declares a stereo-image effect that takes bus 0 from the host on reset and binds slots 0 to 7.
 * These hold an active toggle, input and output mid/side toggles, four spread and balance ranges
 * and an output gain.
 */
package lorviDex.effects4;

import lorviDex.bus.Bus;
import lorviDex.dynamics2.ParamIds;
import lorviDex.fxbank.EffectContext;

public final class EdisonEx1Effect extends BaseEffect
{
	public Bus ctrl;
	@Override
	public final void reset()
	{
		ctrl = host.bus(0);
		addParam(ParamIds.ACTIVE, host.params[0].toggle("Active"));
		addParam("msIn", host.params[1].toggle("In M/S"));
		addParam("msOut", host.params[2].toggle("Out M/S"));
		// The four ranges at slots 3 to 6 all run from -50 to 50 in steps of 2 and show no
		// decimals.
		addParam("stSpread", host.params[3].range("St. spread",-50,50,2,false,"",0,0f));
		addParam("lmfSprd", host.params[4].range("LMF sprd",-50,50,2,false,"",0,0f));
		addParam("bal", host.params[5].range("Balance",-50,50,2,false,"",0,0f));
		addParam("centerDist", host.params[6].range("Center dist",-50,50,2,false,"",0,0f));
		addParam(ParamIds.OUT_GAIN, host.params[7].range("Out gain", -12f, 12f, 0.5f, false, " dB", 1, 0f));
	}

	@Override
	public final String getName3()
	{
		return "Edison EX1";
	}

	@Override
	public final String getCategory()
	{
		return "Spatial";
	}
	
	public EdisonEx1Effect(EffectContext context)
	{
		super(context);
	}
	
	@Override
	public final String getDetail()
	{
		return "xm32_fx_52";
	}
	
}
