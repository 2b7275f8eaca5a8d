package lorviDex.routing6;

import lorviDex.channel6.ChannelDef;
import lorviDex.channel6.ChannelSpec;
import lorviDex.channel6.MixerBase;
import lorviDex.channels3.Channel;
import lorviDex.colors.MixerColors;
import lorviDex.device2.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in (its widths): the channel layout of a console of the {@link EffectProcessor} family (a second class under the
 * name of {@code mixermodel.MixerModel}, whose StudioLive layout has none of the channel types
 * below). The types carry the names the Allen &amp; Heath layouts give them
 * ({@code qumixer.MixerChannel}): the stereo inputs are the aux type, the auxes the mix type. How
 * many channels of each type a model has is not known to this build, so every type keeps width 0.
 */
public final class MixerModel extends MixerBase {
    public final Channel inputs = input, stereoInputs = aux, auxes = mix, fxSends = fxSend;
    private final String modelName;

    public MixerModel(Device device) {
        this.modelName = device.getName();
        buildRanges();
    }

    @Override
    public List<Channel> getChannelTypes() {
        final List<Channel> types = new ArrayList<>();
        for (Channel channel : new Channel[] {inputs, stereoInputs, auxes, fxSends, dca}) {
            if (channel.width > 0) {
                types.add(channel);
            }
        }
        return types;
    }

    /** The colours a strip can take, as the layout's colour list gives them in the mode. */
    public List<ChannelDef> colorList(int mode) {
        return state.getChannelDefs(mode);
    }

    @Override
    protected ChannelSpec createLayout() {
        return new MixerColors();
    }

    @Override
    public String getName() {
        return this.modelName;
    }
}
