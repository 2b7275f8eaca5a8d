package lorviDex.options;

import lorviDex.channel6.ChannelSpec;
import lorviDex.channel6.MixerBase;
import lorviDex.channels3.Channel;
import lorviDex.yamaha2.YamahaChannelColors;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in: the channel layout of a Yamaha TF; it lays out only the input channels (as many as the
 * model gives) and no buses, since the TF's bus layout is not part of this build.
 */
public final class ChannelOptions extends MixerBase {
    /** Number of built-in head amps. */
    public final int channelCount;
    /** Number of bus strips the mixer app builds beside the layout; none in this build. */
    public final int busCount = 0;

    public ChannelOptions(int inputCount, int channelCount) {
        super();
        this.channelCount = channelCount;
        input.width = inputCount;
        buildRanges();
    }

    @Override
    public List<Channel> getChannelTypes() {
        List<Channel> channels = new ArrayList<>();
        channels.add(input);
        return channels;
    }

    @Override
    protected ChannelSpec createLayout() {
        return new YamahaChannelColors();
    }

    @Override
    public String getName() {
        return "yamaha-tf";
    }
}
