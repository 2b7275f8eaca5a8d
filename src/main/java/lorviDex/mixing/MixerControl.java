package lorviDex.mixing;

import lorviDex.options.GroupList;
import lorviDex.options.OptionItem;
import lorviDex.options.OptionSource;
import lorviDex.paramids.ChannelParamIds;
import lorviDex.tfdevice.TfDevice;

/**
 * Stand-in: the input patch choices of a Yamaha TF; it offers no choices, since the TF's patch
 * sources are not part of this build.
 */
public final class MixerControl extends OptionSource.Adapter {
    public MixerControl(TfDevice model, ChannelParamIds paramIds) {
    }

    @Override
    public GroupList<OptionItem> getGroups(int type) {
        return new GroupList<>();
    }
}
