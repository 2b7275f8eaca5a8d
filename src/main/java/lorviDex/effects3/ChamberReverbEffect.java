/*
 * Declares a chamber reverb: the host's shared mix is bound under the MIX id, then fifteen
 * parameters take binding slots 0 through 14 in order. Predelay, damping, the cut filters, shape
 * and spread reuse HallReverb types and diffusion reuses RoomReverb's, so changing those types
 * changes this effect too.
 */
package lorviDex.effects3;

import lorviDex.dynamics2.ParamIds;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;
import lorviDex.params.ExpFloatParam;
import lorviDex.params.FloatParam;
import lorviDex.params.LabelParam;

/**
 * Chamber Reverb effect with mix and various reverb parameters.
 */
public final class ChamberReverbEffect extends EffectBase
{
	public ChamberReverbEffect(final EffectHost host)
	{
		super(host);
	}

	@Override
	public void declareParams()
	{
		bindTyped(ParamIds.MIX, context.mix);
		bind("pDly", context.bindings[0].createParam(
			new HallReverb.PredelayParam()));
		bind("size", context.bindings[1].createParam(
			new FloatParam("SIZE", 4f, 76f, 0.5f, "", 1, 0f)));
		// Decay runs 0.3 to 25 s and bass multiplier 0.25 to 4, both as ExpFloatParam with two
		// decimals.
		bind("decay", context.bindings[2].createParam(
			new ExpFloatParam("DECAY", 0.3f, 25f, 100f, " s", 2, 0f)));
		bind("bassMult", context.bindings[3].createParam(
			new ExpFloatParam("BASS MULT", 0.25f, 4f, 100f, "", 2, 0f)));
		bind("damping", context.bindings[4].createParam(
			new HallReverb.DampingParam()));
		bind("lc", context.bindings[5].createParam(
			new HallReverb.LoCutParam()));
		bind("hi", context.bindings[6].createParam(
			new HallReverb.HiCutParam()));
		bind("shape", context.bindings[7].createParam(
			new HallReverb.ShapeParam()));
		bind("spread", context.bindings[8].createParam(
			new HallReverb.SpreadParam()));
		bind("diff", context.bindings[9].createParam(
			new RoomReverb.DiffusionParam()));
		bind("spin", context.bindings[10].createParam(
			new FloatParam("SPIN", 0f, 100f, 1f, "", 0, 0f)));
		// Echo times run 0 to 300 ms per side in whole steps.
		bind("echoL", context.bindings[11].createParam(
			new FloatParam("ECHO L", 0f, 300f, 1f, " ms", 0, 0f)));
		bind("echoR", context.bindings[12].createParam(
			new FloatParam("ECHO R", 0f, 300f, 1f, " ms", 0, 0f)));
		// The echo gains use anonymous LabelParams that supply only a label, so each slot gets its
		// name and no range here.
		bind("echoGainL", context.bindings[13].createParam(
			new LabelParam()
			{
				@Override
				public String getLabel()
				{
					return "ECHO L GAIN";
				}
			}));
		bind("echoGainR", context.bindings[14].createParam(
			new LabelParam()
			{
				@Override
				public String getLabel()
				{
					return "ECHO R GAIN";
				}
			}));
	}

	@Override
	public String getDisplayName()
	{
		return "Chamber Reverb";
	}

	@Override
	public String getCategory()
	{
		return "Reverb";
	}

	@Override
	public String getPresetId()
	{
		// Same preset id as ConcertReverbEffect.
		return "wing_fx_ambi_sm";
	}
}
