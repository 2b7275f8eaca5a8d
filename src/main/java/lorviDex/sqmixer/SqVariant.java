/*
 * Models one SQ console as a Device named by the caller. Its name picks the audio context, and
 * getOutputs gives five output ranges. The processor, renderer and band-source factory methods are
 * what SqVariant6 and SqVariant7 override.
 */
package lorviDex.sqmixer;

import lorviDex.assembler.Processor;
import lorviDex.band.BandGroup;
import lorviDex.ctrl.SqChannelContext;
import lorviDex.channel6.DataSource;
import lorviDex.console.AudioContext;
import lorviDex.console.AudioContextSq6;
import lorviDex.console.AudioContextSq7;
import lorviDex.ctrl.SectionGroup;
import lorviDex.device2.Device;
import lorviDex.fxsend.FxSendControl;
import lorviDex.mixers.MixerModel;
import lorviDex.range.Range;
import lorviDex.range.RangeFactory;
import lorviDex.levels.Renderer;

public class SqVariant extends Device {
	private final String name;

	public SqVariant(MixerModel mixerModel, String str) {
		super(mixerModel);
		this.name = str;
	}

	@Override
	public final String getName() {
		return this.name;
	}

	@Override
	public final DataSource<?> createInput() {
		// Only the exact names "SQ-5" and "SQ-6" get their own contexts; any other name, null
		// included, falls through to AudioContextSq7.
		if ("SQ-5".equals(this.name)) {
			return new AudioContext(this);
		}
		if ("SQ-6".equals(this.name)) {
			return new AudioContextSq6(this);
		}
		return new AudioContextSq7(this);
	}

	@Override
	public Range[] getOutputs() {
		// Five ranges, {1, 4, 0} through {1, 4, 4}.
		return new Range[]{RangeFactory.of(new int[]{1, 4, 0}), RangeFactory.of(new int[]{1, 4, 1}), RangeFactory.of(new int[]{1, 4, 2}), RangeFactory.of(new int[]{1, 4, 3}), RangeFactory.of(new int[]{1, 4, 4})};
	}

	public Processor createProcessor(AudioContext audioContext) {
		return new Processor(audioContext);
	}

	public Renderer createRenderer(AudioContext audioContext) {
		// The audio context is not used here; SqVariant6 passes it to its FxSendChannel.
		return new FxSendControl();
	}

	public BandGroup createSource(SqChannelContext channelContext) {
		return new SectionGroup(channelContext);
	}
}
