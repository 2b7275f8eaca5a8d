package lorviDex.qumixer;

import lorviDex.channels3.Channel;
import lorviDex.context.ChannelContext;
import lorviDex.device2.Device;
import lorviDex.lazy.LazyValue;
import lorviDex.model.MixerState;
import lorviDex.pipeline.ChainBuilder;
import lorviDex.pipeline.NodeSource;
import lorviDex.pipeline.StageBuilder;
import lorviDex.render.BasicStripValue;
import lorviDex.strips.ChannelStrip;

/**
 * The mixer model of an Allen &amp; Heath Qu16, Qu24 or Qu32: the model's layout (Mixer16, Mixer24,
 * Mixer32) with one {@link QuStrip} per channel. The Qu's value messages are not part of this
 * build, so the strip values are the app's own.
 */
public final class QuMixer extends MixerState {

    public QuMixer(Device device) {
        super(device);
    }

    @Override
    protected MixerBase createMixer() {
        switch (device.getName()) {
            case "Qu24":
                return new Mixer24();
            case "Qu32":
                return new Mixer32();
            default:
                return new Mixer16();
        }
    }

    @Override
    public NodeSource createNodeSource(ChannelContext options) {
        return new ChainBuilder<QuMixer>(this, options) {
            @Override
            protected StageBuilder<QuMixer> createBuilder(Channel channel) {
                return new QuStrip(this, channel);
            }
        };
    }

    @Override
    public LazyValue createStripValue(ChannelStrip strip, int tag) {
        return new BasicStripValue(strip);
    }
}
