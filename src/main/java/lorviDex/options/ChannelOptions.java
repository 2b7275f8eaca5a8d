package lorviDex.options;

import lorviDex.channel6.ChannelSpec;
import lorviDex.channel6.MixerBase;
import lorviDex.channels3.Channel;
import lorviDex.yamaha2.YamahaChannelColors;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in: the channel layout of a Yamaha TF. It holds what the code base tells of the TF: the
 * input channels of the model, two FX returns of two strips each (one pair per effect rack), the
 * fourteen mixes of the mix access list, the stereo bus, and the two FX buses the mixer app builds
 * beside the layout. The TF's stereo inputs and any further buses are not part of this build, so
 * their types stay empty.
 */
public final class ChannelOptions extends MixerBase {
    /** Number of built-in head amps. */
    public final int channelCount;
    /**
     * The FX buses as the sends of a strip address them: a negative start numbers them downwards
     * (-1 the first), which the mixer app turns into its bus strips.
     */
    public final Channel fxBus = new Channel("FX", "FX", 2);
    /** Number of bus strips the mixer app builds beside the layout. */
    public final int busCount;

    public ChannelOptions(int inputCount, int channelCount) {
        super();
        this.channelCount = channelCount;
        input.width = inputCount;
        fxReturn.width = 4;
        mix.width = 14;
        main.width = 2;
        fxBus.width = 2;
        fxBus.start = -1;
        busCount = fxBus.width;
        input.addChannel(mix);
        input.addChannel(fxBus);
        fxReturn.slots = input.slots;
        buildRanges();
    }

    @Override
    public List<Channel> getChannelTypes() {
        List<Channel> channels = new ArrayList<>();
        channels.add(input);
        channels.add(aux);
        channels.add(fxReturn);
        channels.add(mix);
        channels.add(main);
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
