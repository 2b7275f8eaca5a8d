package lorviDex.mixer;

import lorviDex.channel6.ChannelSpec;
import lorviDex.channel6.MixerBase;
import lorviDex.channels3.Channel;
import lorviDex.colors.MixerColors;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel layout of an SQ console: inputs, FX returns, the mixes (buses), the mono FX sends, the
 * main mix, matrices and DCAs. The console model sets the widths before building the ranges.
 */
public class MixerLayout extends MixerBase {
    /** The mixes that inputs send to with level, pan and tap (slot id 4). */
    public final Channel busChannels = mix;
    /** The main mix, which inputs are only switched onto (slot id 5). */
    public final Channel mainChannels = group;
    /** The mono FX sends, with level and tap (slot id 2). */
    public final Channel monoChannels = fxSend;
    /** The matrices, with level, pan and tap (slot id 7). */
    public final Channel matrixChannels = matrix;

    /** The mixes that the monitor's signal generator can feed, as the monitor names them. */
    public final Channel mainBus = mainChannels;
    public final Channel auxBus = busChannels;
    public final Channel sendBusA = monoChannels;
    public final Channel sendBusB = matrixChannels;

    /** The types in presentation order; types without strips are left out. */
    @Override
    public List<Channel> getChannelTypes() {
        List<Channel> types = new ArrayList<>();
        for (Channel channel : new Channel[] {input, fxReturn, busChannels, monoChannels, mainChannels, matrixChannels, dca}) {
            if (channel.width > 0 || channel == input) {
                types.add(channel);
            }
        }
        return types;
    }

    @Override
    protected ChannelSpec createLayout() {
        return new MixerColors();
    }

    @Override
    public String getName() {
        return "sq";
    }
}
