/*
 * Declares a delay feeding a reverb, bound after the host mix under MIX. Delay time, feedback,
 * feed hi-cut, delay level and the delay-to-reverb send take slots 0 to 4. Reverb predelay, size,
 * decay, damping and lo-cut take slots 5 to 9, and the input-to-reverb send takes slot 10.
 */
package lorviDex.effects3;

import lorviDex.dynamics2.ParamIds;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;
import lorviDex.params.ExpFloatParam;
import lorviDex.params.FloatParam;

/**
 * Delay / Reverb effect combining a delay and a reverb.
 */
public final class DelayReverbEffect extends EffectBase
{
	/**
	 * Whole-percent control from 0 to 100 with a " %" suffix; DoubleVocalEffect reuses it.
	 */
	public static final class PercentParam extends FloatParam
	{
		public PercentParam(final String label)
		{
			super(label, 0f, 100f, 1f, " %", 0, 0f);
		}
	}

	public DelayReverbEffect(final EffectHost host)
	{
		super(host);
	}

	@Override
	public void declareParams()
	{
		bindTyped(ParamIds.MIX, context.mix);
		// Delay time runs from 1 to 3000 ms. The flag is set before binding, so the parameter is
		// marked as a time value when bound.
		final FloatParam timeParam = new FloatParam("Time", 1f, 3000f, 1f, " ms", 0, 0f);
		timeParam.tempoSync = true;
		bind("t", context.bindings[0].createParam(timeParam));
		bind("fbk", context.bindings[1].createParam(
			new PercentParam("Feedback")));
		// HallReverb filter types are reused with labels that name which path they act on.
		bind("feedHc", context.bindings[2].createParam(
			new HallReverb.HiCutParam("Feed Hi-Cut")));
		bind("dlyLevel", context.bindings[3].createParam(
			new PercentParam("Dly Lvl")));
		bind("dlyToRev", context.bindings[4].createParam(
			new PercentParam("Dly->Rev")));
		bind("pDly", context.bindings[5].createParam(
			new HallReverb.PredelayParam()));
		// Size spans 2 to 100 in whole steps.
		bind("size", context.bindings[6].createParam(
			new FloatParam("Size", 2f, 100f, 1f, "", 0, 0f)));
		// Reverb decay here is short, 0.1 to 5 s, with two decimals.
		bind("decay", context.bindings[7].createParam(
			new ExpFloatParam("Decay", 0.1f, 5f, 50f, " s", 2, 0f)));
		bind("damping", context.bindings[8].createParam(
			new HallReverb.DampingParam()));
		bind("revLcut", context.bindings[9].createParam(
			new HallReverb.LoCutParam("Rev Lo-Cut")));
		bind("inToRev", context.bindings[10].createParam(
			new PercentParam("In->Rev")));
	}

	@Override
	public String getDisplayName()
	{
		return "Delay / Reverb";
	}

	@Override
	public String getCategory()
	{
		return "Delay";
	}

	@Override
	public String getPresetId()
	{
		return "wing_fx_del-rev_sm";
	}
}
