package lorviDex.strips2;

import lorviDex.band.Bone;
import lorviDex.band.PreHighPassControl;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.audio.Sink;
import lorviDex.menu.TypedKey;
import lorviDex.param.Parameter;
import lorviDex.persist.Persist;

/**
 * The channel strip preamp.&nbsp;It handles the trim gain and high-pass filter.
 */
public final class PreampSection extends DynamicsDevice
{
	/*** The switch key.*/
	public static final TypedKey<Boolean> RET_ON_PARAM = TypedKey.booleanKey("retOn");
	/*** The trim key.*/
	public static final TypedKey<Float> RET_TRIM_PARAM = TypedKey.floatKey("retTrim");
	/*** The key of the switch between the main and the alternative input source.*/
	public static final TypedKey<Boolean> ALT_SOURCE_ON = TypedKey.booleanKey("altSrcOn");

	@Persist(key = "pre.retTrim")
	private Parameter<Float> trimGain;
	@Persist(key = "pre.retOn")
	private Parameter<Boolean> returnOn;

	// HPF
	@Persist
	public PreHighPassControl highPass;

	/**
	 * @param  processor a channel strip processor
	 */
	public final void setup(lorviDex.channel12.AbstractChannel<?> processor)
	{
		// Creates the return trim and switch, registers them, and binds them to the typed keys.
		// The stored fields stay unset until this runs.
		final var conv = processor.data.parameters;

		// Trim
		this.trimGain = conv.create(processor.outputName +
			"/preamp/rtntrim", 0F, processor.converters.trim);
		bind(RET_TRIM_PARAM, this.trimGain);
		processor.automation.register(this.trimGain);

		// Switch
		this.returnOn = conv.create(processor.outputName +
			"/preamp/rtnsw", false);
		bind(RET_ON_PARAM, this.returnOn).flags = 14;
		processor.automation.register(this.returnOn);
	}

	/**
	 * The channel strip preamp's high-pass filter.
	 */
	public static final class PreampHighPass extends PreHighPassControl
	{
		/**
		 * Binds the high-pass filter automation.
		 *
		 * @param processor  a channel strip processor
		 */
		public PreampHighPass(lorviDex.channel12.AbstractChannel<?> processor)
		{
			// Creates the filter's on switch and frequency at "/preamp/hpon" and "/preamp/hpf" and
			// registers both.
			final var conv = processor.data.parameters;

			// On switch
			final var on = conv.create(processor.outputName +
				"/preamp/hpon", false);

			this.setOnAutomation(on);
			processor.automation.register(on);

			// Frequency
			final var freq = conv.create(processor.outputName +
				"/preamp/hpf", 0F, processor.converters.hpfFrequency);

			this.setFreqAutomation(freq);
			processor.automation.register(freq);
		}

		/**
		 * The mix always receives the frequency converted from the normalised parameter, even when
		 * the filter is off. The return value reports only the on switch.
		 */
		@Override
		public final boolean processBlock(Sink inputMix,
			float[] dest, Bone bone, int offset, boolean dsp)
		{
			// Apply the filter frequency
			inputMix.highPass(getFreqAutomation().getContext().fromNormalized(
				this.getFreqAutomation().get()), dest);

			return this.getOn().get();
		}
	}
}
