/*
 * Declares five 1-to-10 amp knobs and a cab simulation switch on binding slots 0 to 5. Volume is
 * bound under the VOLUME id and Output under the GAIN id; the rest use plain keys.
 */
package lorviDex.effects3;

import lorviDex.dynamics2.ParamIds;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;
import lorviDex.param.Parameter;
import lorviDex.params.FloatParam;

/**
 * Deluxe Amp guitar amplifier simulation effect.
 */
public final class DeluxeAmpEffect extends EffectBase
{
	/**
	 * Knob shared by every amp control: 1 to 10 in 0.1 steps with one decimal. The public
	 * constructor fixes the suffix to empty.
	 */
	public static final class DeluxeParam extends FloatParam
	{
		public DeluxeParam(final String label)
		{
			this(label, "");
		}

		private DeluxeParam(final String label, final String suffix)
		{
			super(label, 1f, 10f, 0.1f, suffix, 1, 0f);
		}
	}

	public DeluxeAmpEffect(final EffectHost host)
	{
		super(host);
	}

	@Override
	public void declareParams()
	{
		// Reused for the two knobs that are bound under typed ids.
		Parameter<Float> actual;
		actual = context.bindings[0].createParam(new DeluxeParam("Volume"));
		bindTyped(ParamIds.Extended.VOLUME, actual);
		bind("bass", context.bindings[1].createParam(new DeluxeParam("Bass")));
		bind("treble", context.bindings[2].createParam(new DeluxeParam("Treble")));
		actual = context.bindings[3].createParam(new DeluxeParam("Output"));
		bind(ParamIds.GAIN, actual);
		bind("sag", context.bindings[4].createParam(new DeluxeParam("SAG")));
		bind("cabSim", context.bindings[5].createBool("Cab Sim"));
	}

	@Override
	public String getDisplayName()
	{
		return "Deluxe Amp";
	}

	@Override
	public String getCategory()
	{
		return "Guitar";
	}

	@Override
	public String getPresetId()
	{
		return "wing_fx_deluxe_sm";
	}
}
