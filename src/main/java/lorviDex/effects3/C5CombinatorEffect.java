/*
 * Builds a five-band dynamics model with global threshold, gain, ratio, slope, attack, release and
 * SBC controls, five CombinatorBand children under an indexed "bands" node, and a mix. Each band
 * takes its threshold, gain, bypass and width from binding slots offset by its index. For the
 * first four bands a BandSpreadSum turns all five widths into that band's cumulative share, which
 * the band exposes as its crossover. Each BandSpreadSum listens to every width, so changing any
 * one width notifies all four spreads.
 */
package lorviDex.effects3;

import lorviDex.band.BandSource;
import lorviDex.wrap.ParamWrapper;
import lorviDex.bus.Bus;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.control.RangeParam;
import lorviDex.derived.DerivedParam;
import lorviDex.dynamics2.ParamIds;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;
import lorviDex.menu.IndexedNode;
import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;
import lorviDex.params.FloatParam;
import lorviDex.convert.Context;

/**
 * C5 Combinator multi-band dynamics effect.
 */
public final class C5CombinatorEffect extends EffectBase
{
	public Parameter<Float> thresholdParam;
	public Parameter<Float> gainParam;
	public Parameter<Float> ratioParam;
	public Parameter<Integer> slopeParam;
	public Parameter<Float> attackParam;
	public Parameter<Float> releaseParam;
	public Parameter<Boolean> autoReleaseParam;
	public Parameter<Float> sbcSpeedParam;
	public Parameter<Boolean> sbcOnParam;
	public Parameter<Float> mixParam;
	public CombinatorBand[] bands;

	public C5CombinatorEffect(final EffectHost host)
	{
		super(host);
	}

	@Override
	public void declareParams()
	{
		thresholdParam = context.bindings[0].createFloat(
			"Thr", -40f, 0f, 0.1f, false, " dB", 1, 0f);
		bindTyped(ParamIds.Extended.THRESHOLD, thresholdParam);
		gainParam = context.bindings[1].createFloat(
			"Gain", -10f, 10f, 0.1f, false, " dB", 1, 0f);
		bind(ParamIds.GAIN, gainParam);
		// Ratio is picked from 14 fixed values, 1.1 up to 100.
		ratioParam = context.bindings[2].createFloatArrayValue(
			new float[]
			{
				1.1f, 1.2f, 1.3f, 1.5f, 1.7f, 2f, 2.5f, 3f, 3.5f, 4f, 5f, 7f, 10f, 100f
			}, "Ratio");
		bindTyped(ParamIds.Extended.RATIO, ratioParam);
		// Slope offers two entries, 24 and 48; the supplier builds the ChoiceParam that pairs each
		// label with its own numbers.
		slopeParam = context.bindings[3].createChoiceWithConverter(
			new String[]
			{
				"24", "48"
			}, () -> new ChoiceParam("Slop", new Choice[]
		{
			new Choice("24", 63, 0), new Choice("48", 64, 1)
		}));
		bind("slope", slopeParam);
		attackParam = context.bindings[5].createFloat(
			"Attack", 0f, 20f, 1f, false, "", 0, 0f);
		bindTyped(ParamIds.Extended.ATTACK, attackParam);
		releaseParam = context.bindings[6].createFloat(
			"Release", 20f, 3000f, 200f, true, " ms", 0, 0f);
		bindTyped(ParamIds.Extended.RELEASE, releaseParam);
		autoReleaseParam = context.bindings[7].createBool("Auto release");
		bind("autoRelease", autoReleaseParam);
		sbcSpeedParam = context.bindings[8].createFloat(
			"SBC", 1f, 10f, 1f, false, "", 0, 0f);
		bind("sbcSpeed", sbcSpeedParam);
		sbcOnParam = context.bindings[9].createBool("SBC on");
		bind("sbcOn", sbcOnParam);
		final ModelNode bandsNode = new IndexedNode();
		bandsNode.asItem().label = "bands";
		// Band i uses slots 10+i, 15+i, 20+i and 25+i, so five bands fill slots 10 to 29 and mix
		// follows at 30. Widths are gathered in band order because BandSpreadSum indexes them by
		// band.
		bands = new CombinatorBand[5];
		final Parameter<Float>[] bandWidths = new Parameter[bands.length];
		for (int i = 0; i < bands.length; ++i)
		{
			final CombinatorBand band = new CombinatorBand(context, i);
			bands[i] = band;
			bandWidths[i] = bands[i].widthParam;
		}
		// Only the first four bands get a spread, but all five join the bands node. The cumulative
		// share through the last band always sums to 1.
		for (int i = 0; i < bands.length - 1; ++i)
		{
			final CombinatorBand band = bands[i];
			band.spreadParam = new BandSpreadSum(bandWidths, i, context.shared.context);
			band.bindTyped(ParamIds.SPREAD, band.spreadParam);
			bandsNode.addChild(band, false);
		}
		// The last band never gets a spread, so its spreadParam stays null and its getCrossover
		// returns null.
		bandsNode.addChild(bands[bands.length - 1], false);
		addChild(bandsNode, false);
		mixParam = context.bindings[30].createFloat(
			"Mix", 0f, 100f, 1f, false, " %", 0, 1f);
		bindTyped(ParamIds.MIX, mixParam);
	}

	@Override
	public String getDisplayName()
	{
		return "C5 Combinator";
	}

	@Override
	public String getCategory()
	{
		return "Dynamics";
	}

	@Override
	public String getPresetId()
	{
		return "wing_fx_c5-cmb_sm";
	}

	/**
	 * Per-band threshold and gain: -10 to 10 dB in 0.1 steps, shown with one decimal.
	 */
	static final class GainDbParam extends FloatParam
	{
		public GainDbParam(final String label)
		{
			super(label, -10f, 10f, 0.1f, " dB", 1, 0.5f);
		}
	}

	/**
	 * Per-band width from -50 to 50, which BandSpreadSum maps to a positive weight.
	 */
	static final class WidthParam extends FloatParam
	{
		public WidthParam(final String label)
		{
			super(label, -50f, 50f, 1f, "", 1, 0.5f);
		}
	}

	/**
	 * Derived crossover value for one band: the running sum of normalized width weights from band
	 * 0 up to and including bandIndex, so it lies between 0 and 1 and grows with bandIndex.
	 */
	public static final class BandSpreadSum extends DerivedParam
	{
		private final Parameter<Float>[] bandParams;
		private final int bandIndex;
		private final Context bandScale;

		public BandSpreadSum(final Parameter<Float>[] vals, final int index, final Context scale)
		{
			// The first width serves as the base parameter, but attach subscribes to every width,
			// so a change to any width reaches onChange.
			super(vals[0]);
			bandParams = vals;
			bandIndex = index;
			// Identity range: fromValue and toValue return their input, so the 0 to 1 share is
			// exposed unconverted.
			bandScale = new RangeParam(scale)
			{
				@Override
				public float fromValue(final float externalValue)
				{
					return externalValue;
				}

				@Override
				public float toValue(final float internalValue)
				{
					return internalValue;
				}
			};
		}

		@Override
		public Context getContext()
		{
			return bandScale;
		}

		@Override
		public void onChange(final Object source, final Object value)
		{
			// First argument is the changed width, second its writer (DerivedParam.onChange(value, source)).
			super.onChange(source, value);
		}

		@Override
		public void attach()
		{
			for (final Parameter<Float> bp : bandParams)
			{
				bp.addListener(this);
			}
		}

		@Override
		public void detach()
		{
			for (final Parameter<Float> bp : bandParams)
			{
				bp.removeListener(this);
			}
		}

		@Override
		public Object getValue()
		{
			final int targetIndex = bandIndex;
			// Example: with all widths at 0 each weight is 1 and the total is 5, so band 0 yields
			// 0.2 and band 3 yields 0.8. With band 0 at 25 the weights are 2,1,1,1,1 and the total
			// is 6, so band 0 yields 1/3 and band 1 yields 0.5.
			final float[] scales = new float[bandParams.length];
			float totalScale = 0f;
			for (int i = 0; i < scales.length; ++i)
			{
				final Parameter<Float> plainValueParam = bandParams[i];
				final Context valueContext = plainValueParam.getContext();
				// Each width is passed through its context's toBase and then toDisplay before it
				// is weighted.
				final float sliderZeroOne = valueContext.toBase(plainValueParam.getValue());
				final float percent = valueContext.toDisplay(sliderZeroOne);
				final float scaleValue;
				// Positive widths scale up linearly (50 gives 3) and negative ones give the
				// reciprocal (-50 gives 1/3). For widths within -50 to 50 every weight lies
				// between 1/3 and 3, so the total is never zero.
				if (percent >= 0f)
				{
					scaleValue = 1f + percent / 25f;
				}
				else
				{
					scaleValue = 1f / (1f - percent / 25f);
				}
				scales[i] = scaleValue;
				totalScale += scaleValue;
			}
			for (int i = 0; i < scales.length; ++i)
			{
				scales[i] /= totalScale;
			}
			final float normalizedScales[] = scales;
			float sliderDelta = 0f;
			for (int i = 0; i <= targetIndex; ++i)
			{
				sliderDelta += normalizedScales[i];
			}
			return sliderDelta;
		}
	}

	/**
	 * One band's model node. It implements BandSource so that readers get its input meter, gain,
	 * threshold, bypass and crossover, while output meter and ratio are null.
	 */
	public static final class CombinatorBand extends ModelNode implements BandSource
	{
		public Bus channelStrip;
		public final Parameter<Float> thresholdParam;
		public final Parameter<Float> gainParam;
		public final Parameter<Boolean> bypassParam;
		public final Parameter<Float> widthParam;
		Parameter<Float> spreadParam;
		private final int bandIndex;

		CombinatorBand(final EffectHost host, final int index)
		{
			bandIndex = index;
			channelStrip = host.getBus(index);
			// The meter curve scales a raw value by 6/2048, so 2048 maps to 6 and 1024 to 3.
			channelStrip.curve = value -> value * 6.0f / 2048.0f;
			thresholdParam = host.bindings[index + 10].createParam(
				new GainDbParam("Thr " + (index + 1)));
			bindTyped(ParamIds.Extended.THRESHOLD, thresholdParam);
			gainParam = host.bindings[index + 15].createParam(
				new GainDbParam("Gain " + (index + 1)));
			bind(ParamIds.GAIN, gainParam);
			bypassParam = new ParamWrapper(
				host.bindings[index + 20].createBool("Bypass " + (index + 1)));
			bindTyped(ParamIds.BYPASS, bypassParam);
			widthParam = host.bindings[index + 25].createParam(
				new WidthParam("Width " + (index + 1)));
			bind("w", widthParam);
		}

		@Override
		public Bus getInMeter()
		{
			return channelStrip;
		}

		@Override
		public Bus getOutMeter()
		{
			return null;
		}

		@Override
		public Parameter<Float> getCrossover()
		{
			return spreadParam;
		}

		@Override
		public Parameter<Boolean> getEnabled()
		{
			return bypassParam;
		}

		@Override
		public Parameter<Float> getGain()
		{
			return gainParam;
		}

		@Override
		public Parameter<Float> getThreshold()
		{
			return thresholdParam;
		}

		@Override
		public Parameter<Float> getRatio()
		{
			return null;
		}

		@Override
		public String getLabel()
		{
			return "Band " + (bandIndex + 1);
		}

		@Override
		public String getShortName()
		{
			return "B " + (bandIndex + 1);
		}

		@Override
		public void notifyChanged(final Object value)
		{
		}
	}
}
