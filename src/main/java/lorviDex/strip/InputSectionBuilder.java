/*
 * Builds a channel's InputParams: one pre-high-pass filter whose enable state is derived from its
 * frequency, a polarity parameter, and preamp-gain and phantom-power parameters added as hidden,
 * read-only controls. Each parameter created here is registered with the inherited timer.
 */
package lorviDex.strip;

import lorviDex.band.Bone;
import lorviDex.band.PreHighPassControl;
import lorviDex.dynamics2.ControlBase;
import lorviDex.dynamics2.ParamIds;
import lorviDex.builder.InputParams;
import lorviDex.control.DerivedParameter;
import lorviDex.math.Floats;
import lorviDex.param.Parameter;
import lorviDex.routing14.ChannelRouting;

/**
 * Builds the elements of the input section.
 */
public final class InputSectionBuilder
	extends ControlBase<InputParams, ChannelRouting> {
	/**
	 * Constructor.
	 *
	 * @param iSettings The channel settings for this builder.
	 */
	public InputSectionBuilder(ChannelRouting iSettings) {
		super(iSettings);
	}

	/**
	 * Build the input controls for a channel.
	 *
	 * @return The parameter collection.
	 */
	public final InputParams build() {
		var prm = new InputParams();
		var hp = new PreHighPassControl();
		var freq = 	factory.create(context.pathPrefix.getBasePath() + "/filter/hpf", 0, definitions.highPassContext);
		hp.setFrequency(freq);
		timer.register(freq);
		// The enable has no path of its own; ThresholdToggle derives it from the same frequency
		// parameter.
		hp.setEnabled(new ThresholdToggle(freq));
		// The filter chain holds just this single high-pass element.
		prm.setFilters(new Bone[]{hp});
		
		// Phase invert
		var inv = factory.create(context.pathPrefix.getBasePath() + "/polarity", false);
		prm.setPolarity(inv);
		timer.register(inv);
		var outMeter = factory.create(context.pathPrefix.getBasePath() + "/preampgain", 0, definitions.preampContext);
		timer.register(outMeter);
		prm.addControl( ParamIds.PREAMP_GAIN, outMeter).setHidden().setReadOnly(true);

		// Phantom power
		var phantom = factory.create(context.pathPrefix.getBasePath() + "/48v", false);
		timer.register(phantom);
		prm.addControl( ParamIds.PHANTOM, phantom).setHidden().setReadOnly(true);

		return prm;
	}

	static final class ThresholdToggle extends DerivedParameter {
		public ThresholdToggle(Parameter<Float> input) {
			super(input, 0.2f, (byte) 0);
		}
		
		@Override
		public Boolean derive(Float input) {
			// True (enabled) when the frequency is not approximately equal to the inherited
			// threshold. If the threshold is 0.2f, an input of 0.2f gives false and 5.0f gives
			// true.
			return !Floats.approximatelyEqual(input.floatValue(), threshold);
		}

		@Override
		public final Object convert(Object value) {
			// value must be a Float, or the cast throws ClassCastException.
			return derive((Float) value);
		}
	}
}
