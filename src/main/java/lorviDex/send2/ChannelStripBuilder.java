package lorviDex.send2;

import lorviDex.dynamics2.ControlBase;
import lorviDex.channels3.Channel;
import lorviDex.pipeline.StageBuilder;
import lorviDex.util.StringAttribute;

/**
 * Creates an instance of {@link ChannelStrip}. Without stereo, the on, pan, fader and stereo
 * parameters of the strip are replaced by copies. In lazy stages, sends that cannot be routed
 * have their automation reset.
 */
public abstract class ChannelStripBuilder<T extends StageBuilder<?>> extends ControlBase<ChannelStrip, T> {

	protected boolean skipStereo = false, useSends, withMono;

	public ChannelStripBuilder(T stage) {super(stage);}

	public final ChannelStrip build() {
		ChannelStrip strip = create();
		// Without stereo, each parameter is replaced by a copy through its setter, so the menu
		// entries point at the copies too.
		if (skipStereo) {
			strip.setOn(StringAttribute.copyOf(strip.on));
			strip.setPan(StringAttribute.copyOf(strip.pan));
			strip.setFader(StringAttribute.copyOf(strip.fader));
			strip.setStereoOn (StringAttribute.copyOf(strip.stereoOn));
		}
		// In lazy stages, any send whose channel and offset the stage options cannot route gets
		// its automation reset.
		if (stage.lazy) for (SendItem send : strip.sends) {
			Channel c = source.channelMap.channelAt(send.busIndex);
			int offset = send.busIndex - c.start;
			if (!stage.options.canRoute(c, offset, source.channelMap)) {
				send.resetAutomation();
			}
		}
		return strip;
	}

	/** Creates the {@link ChannelStrip} instance */
	protected abstract ChannelStrip create();
	public final ChannelStripBuilder<T> enableMono() {
		withMono = true;
		return this;
	}

	public final ChannelStripBuilder<T> enableSends() {
		useSends = true;
		return this;
	}

	public final ChannelStripBuilder<T> setStereo(boolean stereo) {
		// Stored inverted: setStereo(false) makes build replace the on, pan, fader and stereo
		// parameters.
		skipStereo = !stereo;
		return this;
	}
}
