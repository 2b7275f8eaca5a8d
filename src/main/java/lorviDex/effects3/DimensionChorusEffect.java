/*
 * Declares four on/off switches labelled 1 to 4 on slots 0 to 3, a mode choice on slot 4 and a dry
 * switch on slot 5, all under plain keys.
 */
package lorviDex.effects3;

import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;

/**
 * Dimension Chorus effect — chorus with 4 switches, mode choice, and dry toggle.
 */
public final class DimensionChorusEffect extends EffectBase
{
	public DimensionChorusEffect(final EffectHost host)
	{
		super(host);
	}

	@Override
	public void declareParams()
	{
		bind("sw1", context.bindings[0].createBool("1"));
		bind("sw2", context.bindings[1].createBool("2"));
		bind("sw3", context.bindings[2].createBool("3"));
		bind("sw4", context.bindings[3].createBool("4"));
		// Mode is created as a float-valued choice over MONO and STEREO.
		bind("inMode", context.bindings[4].createFloatChoice(
			new String[]
			{
				"MONO", "STEREO"
			}, "Mode", 0.0f));
		bind("dry", context.bindings[5].createBool("Dry"));
	}

	@Override
	public String getDisplayName()
	{
		return "Dimension Chorus";
	}

	@Override
	public String getCategory()
	{
		return "Modulation";
	}

	@Override
	public String getPresetId()
	{
		return "wing_fx_dimcrs_sm";
	}
}
