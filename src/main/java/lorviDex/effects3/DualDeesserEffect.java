/*
 * Declares four amount controls from 0 to 50 on slots 0 to 3, covering the low and high bands both
 * directly and on the side. A gender choice follows on slot 4 and a mode choice on slot 5.
 */
package lorviDex.effects3;

import lorviDex.dynamics2.ParamIds;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;
import lorviDex.param.Parameter;
import lorviDex.params.FloatParam;

/**
 * Dual De-esser effect extending EffectBase.
 * Provides low, high, low (side), high (side) frequency controls,
 * gender choice, and mode choice.
 */
public final class DualDeesserEffect extends EffectBase
{
	public DualDeesserEffect(final EffectHost host)
	{
		super(host);
	}

	@Override
	public void declareParams()
	{
		bind("low", context.bindings[0].createParam(
			new FloatParam("Low", 0f, 50f, 1f, "", 0, 0f)));
		bind("high", context.bindings[1].createParam(
			new FloatParam("High", 0f, 50f, 1f, "", 0, 0f)));
		bind("lowS", context.bindings[2].createParam(
			new FloatParam("Low (Side)", 0f, 50f, 1f, "", 0, 0f)));
		bind("highS", context.bindings[3].createParam(
			new FloatParam("High (Side)", 0f, 50f, 1f, "", 0, 0f)));
		// Gender uses a plain key, while mode is bound under the shared MODE id.
		bind("gender", context.bindings[4].createChoice(
			new String[]
			{
				"f", "m"
			}, "Gender"));
		// Same pattern as DoubleVocalEffect: the choice is built on its slot and then bound under
		// the MODE id rather than a string key.
		final Parameter modeParam = context.bindings[5].createChoice(
			new String[]
			{
				"st", "ms"
			}, "Mode");
		bind(ParamIds.MODE, modeParam);
	}

	@Override
	public String getDisplayName()
	{
		return "Dual Deesser";
	}

	@Override
	public String getCategory()
	{
		return "Dynamics";
	}

	@Override
	public String getPresetId()
	{
		return "wing_fx_de-s2_sm";
	}
}
