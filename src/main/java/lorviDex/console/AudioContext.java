package lorviDex.console;

import lorviDex.assembler.ResourceStrings;
import lorviDex.context.ChannelContext;
import lorviDex.lazy.LazyValue;
import lorviDex.mixer.MixerLayout;
import lorviDex.pipeline.NodeSource;
import lorviDex.sqmixer.SqVariant;
import lorviDex.strips.ChannelStrip;

/**
 * Stand-in: the data model of an SQ-5 console; it has an empty channel layout and builds no strips (a load fails),
 * since the addresses of the SQ channel values (the id tables of its channel types) are not part of
 * this build.
 */
public class AudioContext extends lorviDex.audio.AudioContext {

    public AudioContext(SqVariant device) {
        // No value of the console is built, so no value ranges are given.
        super(device, new ResourceStrings(), new Ranges(null, null, null, null));
    }

    @Override
    protected final MixerLayout createMixer() {
        // Every channel type keeps width 0.
        return new MixerLayout();
    }

    @Override
    public final NodeSource createNodeSource(ChannelContext options) {
        // No strips can be built, so an offline load ends with this failure instead of an empty model.
        throw new UnsupportedOperationException("The SQ data model is not supported in this build");
    }

    @Override
    public final LazyValue createStripValue(ChannelStrip strip, int tag) {
        throw new UnsupportedOperationException("The SQ data model is not supported in this build");
    }
}
