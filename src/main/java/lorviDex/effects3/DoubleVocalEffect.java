/*
 * Declares a five-way mode choice bound under the MODE id and percent mix and spread controls on
 * slots 1 and 2, reusing DelayReverbEffect.PercentParam.
 */
package lorviDex.effects3;

import lorviDex.dynamics2.ParamIds;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;
import lorviDex.param.Parameter;

/**
 * Double Vocal effect — choice mode with percent mix and spread parameters.
 */
public final class DoubleVocalEffect extends EffectBase
{
	public DoubleVocalEffect(final EffectHost host)
	{
		super(host);
	}

	@Override
	public void declareParams()
	{
		final Parameter modeParam = context.bindings[0].createChoice(
			new String[]
			{
				"TIGHT", "LOOSE", "GROUP", "DETUNE", "THICK"
			}, "Mode");
		bind(ParamIds.MODE, modeParam);
		// This mix is the effect's own slot-1 percent parameter under the plain key "mix", not the
		// host's shared mix that other effects bind.
		bind("mix", context.bindings[1].createParam(
			new DelayReverbEffect.PercentParam("Mix")));
		bind("spread", context.bindings[2].createParam(
			new DelayReverbEffect.PercentParam("Spread")));
	}

	@Override
	public String getDisplayName()
	{
		return "Double Vocal";
	}

	@Override
	public String getCategory()
	{
		return "Pitch";
	}

	@Override
	public String getPresetId()
	{
		return "wing_fx_double_sm";
	}
}
