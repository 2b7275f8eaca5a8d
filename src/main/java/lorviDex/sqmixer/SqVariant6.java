/*
 * Extends SqVariant with fourteen output ranges and extended versions of the processor, renderer
 * and band source. Those three methods are final, so SqVariant7 keeps them and only changes the
 * outputs.
 */
package lorviDex.sqmixer;

import lorviDex.assembler.ExtendedProcessor;
import lorviDex.assembler.Processor;
import lorviDex.band.BandGroup;
import lorviDex.ctrl.SqChannelContext;
import lorviDex.console.AudioContext;
import lorviDex.ctrl.SectionGroupExt;
import lorviDex.fxsend.FxSendChannel;
import lorviDex.mixers.MixerModel;
import lorviDex.range.Range;
import lorviDex.range.RangeFactory;
import lorviDex.levels.Renderer;

public class SqVariant6 extends SqVariant {
	public SqVariant6(MixerModel mixerModel, String str) {
		super(mixerModel, str);
	}

	@Override
	public Range[] getOutputs() {
		// Fourteen ranges, {1, 5, 0} through {1, 5, 13}, against five in SqVariant.
		return new Range[]{RangeFactory.of(new int[]{1, 5, 0}), RangeFactory.of(new int[]{1, 5, 1}), RangeFactory.of(new int[]{1, 5, 2}), RangeFactory.of(new int[]{1, 5, 3}), RangeFactory.of(new int[]{1, 5, 4}), RangeFactory.of(new int[]{1, 5, 5}), RangeFactory.of(new int[]{1, 5, 6}), RangeFactory.of(new int[]{1, 5, 7}), RangeFactory.of(new int[]{1, 5, 8}), RangeFactory.of(new int[]{1, 5, 9}), RangeFactory.of(new int[]{1, 5, 10}), RangeFactory.of(new int[]{1, 5, 11}), RangeFactory.of(new int[]{1, 5, 12}), RangeFactory.of(new int[]{1, 5, 13})};
	}

	@Override
	public final Processor createProcessor(AudioContext audioContext) {
		return new ExtendedProcessor(audioContext);
	}

	@Override
	public final Renderer createRenderer(AudioContext audioContext) {
		// Unlike the base FxSendControl, this renderer is built with the audio context.
		return new FxSendChannel(audioContext);
	}

	@Override
	public final BandGroup createSource(SqChannelContext channelContext) {
		return new SectionGroupExt(channelContext);
	}
}
