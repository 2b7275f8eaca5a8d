/*
 * Registers one float parameter, 0 to 100 in steps of 1, on binding slot 0 under the key "body",
 * and returns fixed name, category and preset strings for the host.
 */
package lorviDex.effects3;

import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;
import lorviDex.params.FloatParam;

/**
 * Bodyrez spatial effect with a single body parameter.
 */
public final class BodyRezEffect extends EffectBase
{
	public BodyRezEffect(final EffectHost host)
	{
		super(host);
	}

	@Override
	public void declareParams()
	{
		bind("body", context.bindings[0].createParam(
			new FloatParam("Body", 0f, 100f, 1f, "", 0, 0f)));
	}

	@Override
	public String getDisplayName()
	{
		return "Bodyrez";
	}

	@Override
	public String getCategory()
	{
		return "Spatial";
	}

	@Override
	public String getPresetId()
	{
		return "wing_fx_body_sm";
	}
}
