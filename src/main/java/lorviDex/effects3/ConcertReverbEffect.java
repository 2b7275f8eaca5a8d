/*
 * Declares a concert reverb on binding slots 0 to 16 after binding the host's shared mix under
 * MIX. It shares predelay, damping, the cuts and spread with HallReverb and diffusion with
 * RoomReverb. It has its own size range of 20 to 76 and a plain 0 to 50 shape, takes reflection
 * times from RoomReverb.MsParam, and adds spin and chorus at slots 15 and 16.
 */
package lorviDex.effects3;

import lorviDex.dynamics2.ParamIds;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;
import lorviDex.params.ExpFloatParam;
import lorviDex.params.FloatParam;
import lorviDex.params.LabelParam;

/**
 * Concert Reverb effect with mix and various reverb parameters.
 */
public final class ConcertReverbEffect extends EffectBase
{
	public ConcertReverbEffect(final EffectHost host)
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
			new FloatParam("Size", 20f, 76f, 0.5f, "", 1, 0f)));
		{
			// The tempoSync flag is set before the parameter is handed to the binding, so it is
			// in place when the binding receives it.
			final ExpFloatParam decayParam = new ExpFloatParam("Decay", 0.3f, 29f, 50f, " s", 2, 0f);
			decayParam.tempoSync = true;
			bind("decay", context.bindings[2].createParam(decayParam));
		}
		bind("bassMult", context.bindings[3].createParam(
			new ExpFloatParam("Bas Mult.", 0.25f, 4f, 100f, "", 2, 0f)));
		bind("damping", context.bindings[4].createParam(
			new HallReverb.DampingParam()));
		bind("lc", context.bindings[5].createParam(
			new HallReverb.LoCutParam()));
		bind("hi", context.bindings[6].createParam(
			new HallReverb.HiCutParam()));
		// Shape here is a plain float from 0 to 50 instead of HallReverb.ShapeParam.
		bind("shape", context.bindings[7].createParam(
			new FloatParam("Shape", 0f, 50f, 1f, "", 0, 0f)));
		bind("spread", context.bindings[8].createParam(
			new HallReverb.SpreadParam()));
		bind("diff", context.bindings[9].createParam(
			new RoomReverb.DiffusionParam()));
		// Depth runs from 1 to 16 in whole steps.
		bind("depth", context.bindings[10].createParam(
			new FloatParam("Depth", 1f, 16f, 1f, "", 0, 0f)));
		bind("reflL", context.bindings[11].createParam(
			new RoomReverb.MsParam("Refl. L")));
		bind("reflR", context.bindings[12].createParam(
			new RoomReverb.MsParam("Refl. R")));
		// The reflection gains are label-only parameters that carry just their names.
		bind("reflGainL", context.bindings[13].createParam(
			new LabelParam()
			{
				@Override
				public String getLabel()
				{
					return "Refl. L GAIN";
				}
			}));
		bind("reflGainR", context.bindings[14].createParam(
			new LabelParam()
			{
				@Override
				public String getLabel()
				{
					return "Refl. R GAIN";
				}
			}));
		bind("spin", context.bindings[15].createParam(
			new FloatParam("Spin", 0f, 100f, 1f, "", 0, 0f)));
		bind("chorus", context.bindings[16].createParam(
			new FloatParam("Chorus", 0f, 100f, 1f, "", 0, 0f)));
	}

	@Override
	public String getDisplayName()
	{
		return "Concert Reverb";
	}

	@Override
	public String getCategory()
	{
		return "Reverb";
	}

	@Override
	public String getPresetId()
	{
		// Shares its preset id with ChamberReverbEffect.
		return "wing_fx_ambi_sm";
	}
}
