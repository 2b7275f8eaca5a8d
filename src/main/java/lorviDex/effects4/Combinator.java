/*
 * Builds a five-band compressor view over one channel's block of 29 host slots. reset creates the
 * shared controls, four crossover routings that map the one X-Over value onto fixed Hz spans, and
 * the meter mode. It then makes five Band nodes under a bands child. Each Band takes three slots
 * of its own, an input bus from the host and a new output bus whose controls come from the
 * supplied BandFactory. The constructor only stores offsets, so the parameter fields stay null
 * until reset runs.
 */
package lorviDex.effects4;

import lorviDex.band.BandSource;
import lorviDex.wrap.ParamWrapper;
import lorviDex.binding.Routing;
import lorviDex.bus.Bus;
import lorviDex.convert.Context;
import lorviDex.control.BandControl;
import lorviDex.ranges.LinearRange;
import lorviDex.control.RangeParam;
import lorviDex.dynamics2.ParamIds;
import lorviDex.effects.SlotNode;
import lorviDex.format.Format;
import lorviDex.fxbank.EffectContext;
import lorviDex.menu.IndexedNode;
import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;
import lorviDex.tables.FactorTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Combinator
 */
public final class Combinator extends BaseEffect implements SlotNode {
	/**
	 * Filled by reset; the entries are null before that.
	 */
	public final Band[] bands = new Band[5];
	private final int channelIndex, baseOffset;
	private final BandFactory bandFactory;
	public Parameter<Boolean> active, sbcOn, autoRelease, filter48Db;
	public Parameter<Float> mix, attack, release, sbc, crossover, threshold, gain;
	public Parameter<Integer> meterMode, bandSolo, ratio;
	
	public Combinator(EffectContext host, int channelIndex, BandFactory bandFactory) {
		super(host);
		this.channelIndex = channelIndex;
		// Each channel owns 29 consecutive slots: 0 to 12 hold the shared controls, 13 to 27 hold
		// the bands at three each, and 28 holds the meter mode. Channel 1 therefore starts at slot
		// 29.
		baseOffset = channelIndex * 29;
		this.bandFactory = bandFactory;
	}
	
	@Override
	public final void reset() {
		active = host.slots[baseOffset].toggle("Active");
		register("on", active);
		bandSolo = host.slots[baseOffset + 1].choice("Band Solo", new String[]{"Off", "1", "2", "3", "4", "5"});
		register("bandSolo", bandSolo);
		mix = host.slots[baseOffset + 2].percent("Mix", 2);
		register("mix", mix);
		attack = host.slots[baseOffset + 3].range("Attack", 0, 19, 1, false, "", 0, 0);
		// Attack and release are bound under dynamics ids, not registered under string keys like
		// the other shared controls.
		bind(ParamIds.Dynamics.ATTACK, attack);
		release = host.slots[baseOffset + 4].range("Release", 20, 3_000, 50, true, " ms", 0, 0);
		bind(ParamIds.Dynamics.RELEASE, release);
		autoRelease = host.slots[baseOffset + 5].toggle("Auto Rel.");
		register("autoRelease", autoRelease);
		sbc = host.slots[baseOffset + 6].range("SBC", 1, 10, 1, false, "", 0, 0);
		register("sbc", sbc);
		sbcOn = host.slots[baseOffset + 7].toggle("SBC");
		register("sbcOn", sbcOn);
		crossover = host.slots[baseOffset + 8].range("X-Over", -50, 50, 1, false, "", 0, .5f);
		register("xOver", crossover);
		filter48Db = host.slots[baseOffset + 9].toggle("Filter");
		register("filter48Db", filter48Db);
		ratio = host.slots[baseOffset + 10].choice("Ratio", new String[]{"1.1", "1.2", "1.3", "1.5", "1.7", "2", "2.5", "3", "3.5", "4", "5", "7", "10", "Lim"});
		register("ratio", ratio);
		threshold = host.slots[baseOffset + 11].range("Thr", -40, 0, .5f, false, " dB", 1, 1);
		register("threshold", threshold);
		gain = host.slots[baseOffset + 12].range("Gain", -10, 10, .5f, false, " dB", 1, .5f);
		register("gain", gain);
		// Each routing pairs the shared crossover with an HzParam span, and entry i becomes band
		// i's crossover. Band 0 maps onto 60 to 200 Hz and band 3 onto 3000 to 10000 Hz.
		final List<Parameter<Float>> l = new ArrayList<>();
		l.add(new Routing.RoutingEntry(crossover, new HzParam(crossover.getContext(), 60, 200)));
		l.add(new Routing.RoutingEntry(crossover, new HzParam(crossover.getContext(), 150, 1_000)));
		l.add(new Routing.RoutingEntry(crossover, new HzParam(crossover.getContext(), 500, 4_000)));
		l.add(new Routing.RoutingEntry(crossover, new HzParam(crossover.getContext(), 3_000, 10_000)));
		// This must exist before the band loop, because every band's meter controls are built from
		// it.
		meterMode = host.slots[baseOffset + 28].fromTable("Peak Meter", FactorTable.METER_MODES);
		register("meterMode", meterMode);
		final ModelNode bandsNode = new IndexedNode();
		bandsNode.asItem().key = "bands";
		
		// the last band has no crossover of its own
		for (int i = 0; i < bands.length; i++) {
			// Band i's slots start at baseOffset + 13 + 3i. For channel 1, band 2 uses slots 48,
			// 49 and 50.
			bands[i] = new Band(host, i, baseOffset + 13 + i * 3, channelIndex, i < l.size() ? l.get(i) : null, bandFactory, meterMode);
			bandsNode.addChild(bands[i], false);
		}
		
		addChild(bandsNode, false);
	}
	
	@Override
	public final String getName3() {
		return "Combinator";
	}
	
	@Override
	public final String getCategory() {
		return "Dynamics";
	}
	
	@Override
	public final String getDetail() {
		return "xm32_fx_39";
	}
	
	/**
	 * Exposes a fixed Hz span as a parameter by handing value conversion and display to a
	 * LinearRange. The short form is the converted value passed to Format.compact.
	 */
	static final class HzParam extends RangeParam {
		private final LinearRange range;
		
		public HzParam(Context context, float min, float max) {
			super(context);
			range = new LinearRange(min, max, 100, " Hz", 0);
		}
		
		@Override
		public final float fromValue(float value) {
			return range.fromValue(value);
		}
		
		@Override
		public final float toValue(float value) {
			return range.toValue(value);
		}
		
		@Override
		public final String formatDisplay(float value) {
			return range.formatDisplay(value);
		}
		
		@Override
		public final String formatDisplayShort(float value) {
			return Format.compact(toValue(value));
		}
	}
	
	public static final class Band extends ModelNode implements BandSource {
		public final int index;
		public Parameter<Float> threshold, gain;
		public Parameter<Boolean> on;
		private final Bus input, output;
		private final Parameter<Float> crossoverInput;
		
		public Band(EffectContext host, int index, int baseIndex, int channelIndex, Parameter<Float> crossover, BandFactory factory, Parameter<Integer> meterMode) {
			// Input buses interleave bands and channels as bus (band * 2) + channel, so band 2 on
			// channel 1 reads bus 5.
			input = host.getBus((index << 1) + channelIndex);
			input.curve = factory.createInputControl(meterMode);
			// The output bus is created here rather than taken from the host, and its control is
			// built from the input bus.
			output = new Bus();
			output.curve = factory.createOutputControl(input, meterMode);
			this.index = index;
			crossoverInput = crossover;
			threshold = host.slots[baseIndex].range("Thr ", -10, 10, .5f, false, " dB", 1, .5f);
			bind(ParamIds.Dynamics.THRESHOLD, threshold);
			gain = host.slots[baseIndex + 1].range("Gain", -10, 10, .5f, false, " dB", 1, .5f);
			bind(ParamIds.GAIN, gain);
			on = new ParamWrapper(host.slots[baseIndex + 2].toggle("On"));
			bind(ParamIds.ON, on);
		}
		
		@Override
		public final Bus getInMeter() {
			return input;
		}
		
		@Override
		public final Bus getOutMeter() {
			return output;
		}
		
		@Override
		public final Parameter<Float> getCrossover() {
			return crossoverInput;
		}
		
		@Override
		public final Parameter<Boolean> getEnabled() {
			return on;
		}
		
		@Override
		public final Parameter<Float> getGain() {
			return gain;
		}
		
		@Override
		public final Parameter<Float> getThreshold() {
			return threshold;
		}
		
		/**
		 * Bands hold no ratio of their own; the single ratio choice lives on the Combinator.
		 */
		@Override
		public final Parameter<Float> getRatio() {
			return null;
		}
		
		@Override
		public final String getLabel() {
			return "Band " + (index + 1);
		}
		
		@Override
		public final String getShortName() {
			return "B " + (index + 1);
		}
		
		@Override
		public final void notifyChanged(Object value) {
		}
	}
	
	/**
	 * Supplies the per-band controls. The output control receives the band's input bus as well as
	 * the meter mode.
	 */
	public interface BandFactory {
		BandControl createInputControl(Parameter<Integer> meterMode);
		
		BandControl createOutputControl(Bus input, Parameter<Integer> meterMode);
	}
	
	/**
	 * Keeps the bus and selector parameter that a band control subclass works from.
	 */
	public static abstract class CombinatorBandBase implements BandControl {
		protected final Parameter<Integer> selector;
		protected final Bus route;
		
		public CombinatorBandBase(Bus route, Parameter<Integer> selector) {
			this.route = route;
			this.selector = selector;
		}
	}
}
