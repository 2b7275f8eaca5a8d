/*
 * Assembles a channel's filter stage: the constructor records four flags, and build turns them
 * into a DynamicsDevice with an optional invert parameter, a high-pass band and, when two bands
 * are requested, a low-pass band. Each band creates its own frequency parameter, on a scale chosen
 * by the channel's target id, plus a slope parameter when steep filters are on. Both band classes
 * act as the converter for their own slope parameter, offering three filter-type choices.
 */
package lorviDex.channel13;

import lorviDex.param.Parameter;
import lorviDex.convert.Context;
import lorviDex.band.Bone;
import lorviDex.band.FilterNode;
import lorviDex.band.TypeOptionFactory;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.conversion.Convertible;
import lorviDex.dynamics2.ControlBase;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.routing15.ChannelNode;

public final class FilterSection
		extends ControlBase<DynamicsDevice, ChannelNode>
{
	public FilterSection(ChannelNode s,
						 boolean allowReversedPolarity,
						 boolean twoBands,
						 boolean steepFilters,
						 boolean linkHPF)
	{
		super(s);
		this.invert = allowReversedPolarity;
		this.dual = twoBands;
		this.steep = steepFilters;
		this.linkedFreq = linkHPF;
	}

	private final boolean invert;
	private final boolean dual;
	private final boolean steep;
	private final boolean linkedFreq;

	/**
	 * The invert parameter is keyed prefix + "invert", defaults to false and goes to registry,
	 * while band parameters are registered with the channel timer. Bones are ordered high-pass
	 * first.
	 */
	public final DynamicsDevice build()
	{
		DynamicsDevice fs = new DynamicsDevice();

		if(invert)
		{
			Parameter inv = params.create(channel.prefix + "invert",
			                                   false);
			fs.setInvert(inv);
			registry.register(inv);
		}

		// The high-pass band exists in every configuration; only the low-pass band depends on the
		// twoBands flag.
		HighPassBand bpf1 = new HighPassBand(channel, steep, linkedFreq);

		if(dual)
		{
			LowPassBand bpf2 = new LowPassBand(channel, steep, linkedFreq);
			fs.setBones(new Bone[]{bpf1, bpf2});
		}
		else
		{
			fs.setBones(new Bone[]{bpf1});
		}

		return fs;
	}

	//--------------------------------------------------------------------------
	static final class HighPassBand
			extends FilterNode.HighPass
			implements Convertible
	{
		public HighPassBand(final ChannelNode s,
							final boolean steep,
							final boolean split)
		{
			// The ".freq" suffix is dropped only when steep is false and split (the linkHPF flag)
			// is true: that case gives prefix + "eq.hpf" plus the gate suffix, while any steep
			// filter gives prefix + "eq.hpf.freq" plus the suffix.
			String prefix = s.prefix + "eq.hpf";
			if(steep || !split)
				prefix += ".freq";
			prefix += s.computeGate();

			// targets 4, 6 and 7 use the plain frequency scale
			Context freqConverter;
			if(s.target.id == 4 ||
			   s.target.id == 6 ||
			   s.target.id == 7)
			{
				freqConverter = s.settings.frequency;
			}
			else
			{
				freqConverter = s.settings.lowCutFrequency;
			}

			// Starts at 0.0, whereas the low-pass frequency starts at 1.0.
			Parameter freq = s.node.params.create(prefix,
			                                                           0.0f,
			                                                           freqConverter);
			setFrequency(freq);
			s.timer.register(freq);

			if(steep)
			{
				// The slope is an integer parameter starting at 0 that uses this band as its
				// converter, so its values map through the three choices of getConverter.
				Parameter type = s.node.params.intParamWith(s.prefix + "eq.hpf.slope",
				                                                            0,
				                                                            this);
				setSlope(type);
				s.timer.register(type);
			}
		}

		@Override
		public final int getFilterType(final Bone filter,
		                         final int source)
		{
			// Returns 8 whatever filter or source is passed, the same value as the first slope
			// choice.
			return 8;
		}

		@Override
		public final Context getConverter()
		{
			// A new ChoiceParam is built on each call; option indices 0, 1 and 2 line up with the
			// slope parameter's integer values, starting from its default 0.
			return new ChoiceParam("Type",
			                       new Choice[]{
					                       TypeOptionFactory.option(8, 0),
					                       TypeOptionFactory.option(10, 1),
					                       TypeOptionFactory.option(28, 2)
			                       });
		}
	}

	static final class LowPassBand
			extends FilterNode.LowPass
			implements Convertible
	{
		public LowPassBand(final ChannelNode s,
						   final boolean steep,
						   final boolean split)
		{
			// Same key rule as the high-pass band, under "eq.lpf"; for targets outside 4, 6 and 7
			// the scale is the "hcFreq" converter.
			String prefix = s.prefix + "eq.lpf";
			if(steep || !split)
				prefix += ".freq";
			prefix += s.computeGate();

			// targets 4, 6 and 7 use the plain frequency scale
			Context freqConverter;
			if(s.target.id == 4 ||
			   s.target.id == 6 ||
			   s.target.id == 7)
			{
				freqConverter = s.settings.frequency;
			}
			else
			{
				freqConverter = s.settings.converter("hcFreq");
			}

			// Starts at 1.0, the opposite end from the high-pass frequency's 0.0 default.
			Parameter freq = s.node.params.create(prefix,
			                                                           1.0f,
			                                                           freqConverter);
			setFrequency(freq);
			s.timer.register(freq);

			if(steep)
			{
				Parameter type = s.node.params.intParamWith(s.prefix + "eq.lpf.slope",
				                                                            0,
				                                                            this);
				setSlope(type);
				s.timer.register(type);
			}
		}

		@Override
		public final int getFilterType(final Bone filter,
		                         final int source)
		{
			// Constant 12 for every filter and source, matching the first entry of getConverter.
			return 12;
		}

		@Override
		public final Context getConverter()
		{
			return new ChoiceParam("Type",
			                       new Choice[]{
					                       TypeOptionFactory.option(12, 0),
					                       TypeOptionFactory.option(14, 1),
					                       TypeOptionFactory.option(29, 2)
			                       });
		}
	}
}
