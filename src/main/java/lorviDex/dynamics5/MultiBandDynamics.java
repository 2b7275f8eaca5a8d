/*
 * Builds the parameter tree of a multiband compressor page from an FxBlock's numbered slots.
 * reset() creates the crossover parameters first, then one Band per band with its own controls and
 * meter buses, then the shared threshold, slope, time mode, soft-knee and mix controls. A
 * ParamPlacement given at construction decides which meter buses each band reads, and
 * DefaultPlacement is one such layout. Subclasses only fix the band count and a name. The public
 * parameter fields stay null until reset() has run, so isActive() and any reader of bands need
 * reset() to be called first.
 */
package lorviDex.dynamics5;

import lorviDex.band.BandSource;
import lorviDex.id.FrequencyRangeBase;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiBandDynamics extends lorviDex.dynamics5.EffectPage<lorviDex.fx2.FxBlock> {
	/**
	 * Filled by reset() in index order; the same Band objects are also the children of the "bands"
	 * node.
	 */
	public lorviDex.dynamics5.MultiBandDynamics.Band bands[];
	public lorviDex.param.Parameter<java.lang.Float> threshold;
	public lorviDex.param.Parameter<java.lang.Integer> slope;
	public lorviDex.param.Parameter<java.lang.Integer> timeMode;
	public lorviDex.param.Parameter<java.lang.Boolean> softKnee;
	public lorviDex.param.Parameter<java.lang.Boolean> mix;
	/**
	 * Only a count of exactly 4 adds the third crossover, so with 3 or 4 bands the top band is
	 * left without one.
	 */
	protected final int bandCount;
	/**
	 * Turns a band index and the band count into the two bus indices each Band passes to
	 * FxBlock.getParamAt.
	 */
	protected final lorviDex.dynamics5.MultiBandDynamics.ParamPlacement placement;

	public MultiBandDynamics(lorviDex.fx2.FxBlock block, int bandCount, lorviDex.dynamics5.MultiBandDynamics.ParamPlacement placement) {
		super(block);
		this.bandCount = bandCount;
		this.placement = placement;
	}

	@Override
	public void reset() {
		// Crossover points between adjacent bands; the four-band layout has a third one
		List crossovers = new ArrayList(this.bandCount - 1);
		lorviDex.param.Parameter crossover;
		// The lowest crossover spans 20 Hz to 7450 Hz, while the crossovers on slots 21 and 22
		// both reach up to 18000 Hz.
		crossover = this.slot.slots[20].param(new FrequencyRangeBase(20.0F, 7450.0F));
		crossovers.add(crossover);
		crossover = this.slot.slots[21].param(new FrequencyRangeBase(48.3F, 18000.0F));
		crossovers.add(crossover);
		lorviDex.menu.ModelNode bands;
		if(this.bandCount == 4) {
			crossover = this.slot.slots[22].param(new FrequencyRangeBase(117.0F, 18000.0F));
			crossovers.add(crossover);
		}
		this.bands = new lorviDex.dynamics5.MultiBandDynamics.Band[this.bandCount];
		bands = new lorviDex.menu.IndexedNode();
		bands.asItem().key = "bands";
		for(int i = 0;i<this.bands.length;++i) {
			crossover = null;
			// The in-meter index goes to the Band as its in-meter bus and the out-meter index as
			// its out-meter bus; with DefaultPlacement and four bands, band 0 gets in-meter 7 and
			// out-meter 3.
			int firstParam = this.placement.inMeterIndex(i, this.bandCount);
			int paramBase = this.placement.outMeterIndex(i, this.bandCount);
			// Crossover i goes to band i, so the band whose index equals the crossover count gets
			// null; with four bands, band 3 has no crossover.
			if(i<crossovers.size()) {
				crossover = (lorviDex.param.Parameter) crossovers.get(i);
			}
			Band band= new Band(this.slot, i, crossover, firstParam, paramBase);
			bands.addChild(band, false);
			this.bands[i] = band;
		}
		addChild(bands, false);
		// The page-wide threshold on slot 24 is registered under the same THRESHOLD id that each
		// Band uses for its own threshold, but on the page node rather than on a band.
		this.threshold = this.slot.slots[24].param(new lorviDex.dynamics5.PageParams.Threshold());
		addParam(lorviDex.dynamics2.ParamIds.Dynamics.THRESHOLD, this.threshold);
		this.slope = this.slot.slots[23].choice(new lorviDex.descriptors.IndexedChoice("Slope", new lorviDex.choice.Choice[]{new lorviDex.choice.Choice("6dB", 61, 0), new lorviDex.choice.Choice("18dB", 62, 1), new lorviDex.choice.Choice("24dB", 63, 2)}, 0));
		addParam("slope", this.slope);
		this.timeMode = this.slot.slots[25].choice(new lorviDex.descriptors.IndexedChoice("Time", new lorviDex.choice.Choice[]{new lorviDex.choice.Choice("Peak", 0, 0), new lorviDex.choice.Choice("RMS", 1, 1), new lorviDex.choice.Choice("Auto Punch", 2, 2), new lorviDex.choice.Choice("Auto Opto", 3, 3), new lorviDex.choice.Choice("Slow AutoF", 4, 4), new lorviDex.choice.Choice("Fast AutoF", 5, 5)}, 0));
		addParam("timeMode", this.timeMode);
		this.softKnee = this.slot.slots[26].switchParam(null, 0, 1);
		addParam("softKnee", this.softKnee);
		this.mix = this.slot.slots[27].switchParam(null, 0, 1);
		addParam(lorviDex.links.LinkKeys.MIX, this.mix);
	}

	@Override
	public final String getCategory() {
		return "Dynamics";
	}

	/**
	 * Compares the time-mode descriptor's value at the current choice index against 1.0; timeMode
	 * is assigned only in reset(), so calling this earlier throws a NullPointerException.
	 */
	public final boolean isActive() {
		lorviDex.convert.Context descriptor = this.timeMode.getContext();
		assert descriptor != null;
		if (descriptor.valueAt(this.timeMode.getValue().intValue()) > 1.0F) {
			return true;
		}
		return false;
	}

	/**
	 * One band of the compressor: it reads its controls from the block's slots and hands them, its
	 * crossover and its two meter buses to callers through the BandSource getters.
	 */
	public static class Band extends lorviDex.menu.ModelNode implements BandSource {
		public int index;
		public lorviDex.param.Parameter<Boolean> enabled;
		public lorviDex.param.Parameter<Float> input;
		public lorviDex.param.Parameter<Float> makeup;
		public lorviDex.param.Parameter<Float> ratio;
		public lorviDex.param.Parameter<Float> threshold;
		public lorviDex.param.Parameter<Float> attack;
		public lorviDex.param.Parameter<Float> release;
		protected lorviDex.bus.Bus inMeter;
		protected lorviDex.bus.Bus outMeter;

		/**
		 * Leaves every parameter and bus null and index at 0.
		 */
		public Band() {
		}

		/**
		 * Slots per band, for index i from 0 to 3: threshold i, on/off i+4, gain i+8, ratio i+12,
		 * attack i+28, release i+32, which keeps clear of the crossover slots 20 to 22 and the
		 * shared slots 23 to 27.
		 */
		public Band(lorviDex.fx2.FxBlock fxb, int i, lorviDex.param.Parameter<java.lang.Float> input, int inMeterIndex, int outMeterIndex) {
			this.index = i;
			this.outMeter = fxb.getParamAt(outMeterIndex);
			// Only the in-meter bus has its curve replaced below; the out-meter bus is left as
			// getParamAt returned it.
			this.inMeter = fxb.getParamAt(inMeterIndex);
			// Readings below -100 show as 0, all others are shifted down by 18
			this.inMeter.curve = level -> {
				// For example, -12 reads as -30 and -101 reads as 0, while -100 is not below the
				// limit and reads as -118.
				if (level < -100.0F) {
					return 0.0F;
				}
				return level - 18.0F;
			};
			// The crossover parameter is kept as input and returned by getCrossover(); it is null
			// for the top band.
			this.input = input;
			this.makeup = fxb.slots[index + 8].param(new lorviDex.dynamics5.MultiBandDynamics.GainParam());
			addParam(lorviDex.dynamics2.ParamIds.GAIN, this.makeup);
			this.ratio = fxb.slots[index + 12].param(new lorviDex.dynamics5.MultiBandDynamics.RatioTable());
			addParam(lorviDex.dynamics2.ParamIds.DynamicsParam.RATIO, this.ratio);
			this.threshold = fxb.slots[index].param(new lorviDex.dynamics5.MultiBandDynamics.ThresholdParam());
			addParam(lorviDex.dynamics2.ParamIds.Dynamics.THRESHOLD, this.threshold);
			this.attack = fxb.slots[index + 28].param(new lorviDex.descriptors.TimeRange(0.3F, 300.0F, "Attack"));
			addParam(lorviDex.dynamics2.ParamIds.Dynamics.ATTACK, this.attack);
			this.release = fxb.slots[index + 32].param(new lorviDex.descriptors.TimeRange(50.0F, 2000.0F, "Release"));
			addParam(lorviDex.dynamics2.ParamIds.Dynamics.RELEASE, this.release);
			this.enabled = fxb.slots[index + 4].toggle("On");
			addParam(lorviDex.dynamics2.ParamIds.ENABLED, this.enabled);
		}

		@Override
		public final lorviDex.bus.Bus getInMeter() {
			return this.inMeter;
		}

		@Override
		public final lorviDex.bus.Bus getOutMeter() {
			return this.outMeter;
		}

		@Override
		public final lorviDex.param.Parameter<java.lang.Float> getCrossover() {
			return this.input;
		}

		@Override
		public final lorviDex.param.Parameter<java.lang.Boolean> getEnabled() {
			return this.enabled;
		}

		@Override
		public final lorviDex.param.Parameter<java.lang.Float> getGain() {
			return this.makeup;
		}

		@Override
		public final lorviDex.param.Parameter<java.lang.Float> getThreshold() {
			return this.threshold;
		}

		@Override
		public final lorviDex.param.Parameter<java.lang.Float> getRatio() {
			return this.ratio;
		}

		@Override
		public final void notifyChanged(Object source) {
		}

		@Override
		public final String getLabel() {
			// Bands are numbered from 1 for display, so index 0 gives "Band 1" here and "B1" from
			// getShortName().
			StringBuilder builder = new StringBuilder().append("Band ");
			int i = this.index + 1;
			return builder.append(i).toString();
		}

		@Override
		public final String getShortName() {
			StringBuilder builder = new StringBuilder().append("B");
			int i = this.index + 1;
			return builder.append(i).toString();
		}
	}

	/**
	 * Places the out-meters from bus 3 upward and each in-meter 4 above its out-meter.
	 */
	public static final class DefaultPlacement implements lorviDex.dynamics5.MultiBandDynamics.ParamPlacement {

		@Override
		public final int inMeterIndex(int i, int total) {
			return outMeterIndex(i, total) + 4;
		}

		/**
		 * With four bands the out-meters are 3, 4, 5, 6 and the in-meters 7, 8, 9, 10; with three
		 * bands they are 3, 4, 6 and 7, 8, 10, skipping 5 and 9.
		 */
		@Override
		public final int outMeterIndex(int i, int total) {
			// With three bands the third band uses the fourth band's meters
			return (total == 3 && i == 2 ? 3 : i) + 3;
		}
	}

	public static class GainParam extends lorviDex.units.DbParam {
		public GainParam() {
			super(-6.0f, 18.0f, " dB");
			defaultValue = 0.25f;
			String shortLabel = "Gain";
			shortName = shortLabel;
		}
	}

	/**
	 * Backed by a table of 53 ascending ratios from 1 to 20, with steps of 0.02 to 0.05 near 1 and
	 * jumps to 12, 16 and 20 at the top.
	 */
	public static final class RatioTable extends lorviDex.lookup.TableParam {
		public RatioTable() {
			super(new float[]{1.0f, 1.02f, 1.05f, 1.07f, 1.1f, 1.12f, 1.15f, 1.17f, 1.2f, 1.25f, 1.3f, 1.35f, 1.4f, 1.45f, 1.5f, 1.55f, 1.6f, 1.65f, 1.7f, 1.75f, 1.8f, 1.9f, 2.0f, 2.1f, 2.2f, 2.3f, 2.4f, 2.5f, 2.6f, 2.8f, 3.0f, 3.2f, 3.4f, 3.6f, 3.8f, 4.0f, 4.2f, 4.4f, 4.6f, 4.8f, 5.0f, 5.2f, 5.5f, 6.0f, 6.5f, 7.0f, 7.5f, 8.0f, 9.0f, 10.0f, 12.0f, 16.0f, 20.0f});
		}

		/**
		 * The (int) casts drop any fraction: toPlain truncates the table result before
		 * IndexMapping.toValue, and fromPlain truncates f before IndexMapping.toIndex and the
		 * table lookup.
		 */
		@Override
		public final float toPlain(float f) {
			return lorviDex.util.IndexMapping.toValue((int) super.toPlain(f));
		}

		@Override
		public final float fromPlain(float f) {
			return super.fromPlain(lorviDex.util.IndexMapping.toIndex((int) f));
		}
	}

	/**
	 * Per-band threshold spanning -46 to 18 dB, with the short name "Thr".
	 */
	public static class ThresholdParam extends lorviDex.params.SteppedParam {

		public ThresholdParam() {
			super(-46.0f, 18.0f, 0.5f, 1, " dB");
			defaultValue = 1.0f;
			String shortLabel = "Thr";
			this.shortName = shortLabel;
		}
	}

	/**
	 * The first argument is the band index and the second is the band count. The result is a bus
	 * index for FxBlock.getParamAt.
	 */
	public interface ParamPlacement {
		int inMeterIndex(int i, int total);

		int outMeterIndex(int i, int total);
	}

	/** A placement that names the in-meter the band's first parameter and the out-meter its parameter base. */
	public interface BandPlacement extends ParamPlacement {
		/**
		 * Implementers supply only these two methods; the default methods below route the meter
		 * indices to them.
		 */
		int paramBase(int i, int total);

		int firstParam(int i, int total);

		@Override
		default int inMeterIndex(int i, int total) {
			return firstParam(i, total);
		}

		@Override
		default int outMeterIndex(int i, int total) {
			return paramBase(i, total);
		}
	}
}
