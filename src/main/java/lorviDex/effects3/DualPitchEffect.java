/*
 * Builds two DualPitchChannel nodes under an indexed "ch" node, then binds the host's shared mix
 * and the lo and hi cut filters. Each channel takes five consecutive binding slots from its base
 * index. Channels at 0 and 5 therefore fill slots 0 to 9, and the filters follow at 10 and 11.
 */
package lorviDex.effects3;

import lorviDex.dynamics2.ParamIds;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;
import lorviDex.menu.IndexedNode;
import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;
import lorviDex.params.FloatParam;
import lorviDex.params.LabelParam;

/**
 * Dual Pitch effect with two pitch channels and shared mix and filter controls.
 */
public final class DualPitchEffect extends EffectBase
{
	/**
	 * One pitch voice: semitones from -12 to 12, cents from -50 to 50, delay from 0 to 500 ms, a
	 * pan, and a label-only level bound under the LEVEL id.
	 */
	public static final class DualPitchChannel extends ModelNode
	{
		public DualPitchChannel(final EffectHost host, final int pIdx)
		{
			bind("semitones", host.bindings[pIdx].createParam(
				new FloatParam("SEMITONES", -12f, 12f, 1f, "", 0, 0f)));
			bind("cent", host.bindings[pIdx + 1].createParam(
				new FloatParam("CENT", -50f, 50f, 1f, "", 0, 0f)));
			bind("delay", host.bindings[pIdx + 2].createParam(
				new FloatParam("DELAY", 0f, 500f, 1f, " ms", 0, 0f)));
			bind("pan", host.bindings[pIdx + 3].createParam(
				new RoomReverb.PercentParam("PAN")));
			final Parameter params = host.bindings[pIdx + 4].createParam(
				new LabelParam()
				{
					@Override
					public String getLabel()
					{
						return "LEVEL";
					}
				});
			bind(ParamIds.LEVEL, params);
		}

	}

	public DualPitchEffect(final EffectHost host)
	{
		super(host);
	}

	@Override
	public void declareParams()
	{
		final IndexedNode chsNode = new IndexedNode();
		chsNode.asItem().label = "ch";
		// Base indices 0 and 5 must stay five apart, or the two channels would share binding
		// slots.
		chsNode.addChild(new DualPitchChannel(context, 0), false);
		chsNode.addChild(new DualPitchChannel(context, 5), false);
		addChild(chsNode, false);

		bindTyped(ParamIds.MIX, context.mix);
		bind("lc", context.bindings[10].createParam(
			new HallReverb.LoCutParam()));
		bind("hi", context.bindings[11].createParam(
			new HallReverb.HiCutParam()));
	}

	@Override
	public String getDisplayName()
	{
		return "Dual Pitch";
	}

	@Override
	public String getCategory()
	{
		return "Pitch";
	}

	@Override
	public String getPresetId()
	{
		return "wing_fx_d-pitch_sm";
	}
}
