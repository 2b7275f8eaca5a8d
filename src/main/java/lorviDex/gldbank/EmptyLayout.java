package lorviDex.gldbank;

import lorviDex.channel6.ChannelDef;
import lorviDex.channel6.ChannelSpec;
import lorviDex.channel6.MixerBase;
import lorviDex.channels3.Channel;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in: the channel layout of an Allen and Heath console family whose data model is not part
 * of this build; every channel type has width 0 and no channel colours are known.
 */
public final class EmptyLayout extends MixerBase {
    private final String family;

    public EmptyLayout(String family) {
        this.family = family;
    }

    @Override
    public List<Channel> getChannelTypes() {
        return Collections.singletonList(input);
    }

    @Override
    protected ChannelSpec createLayout() {
        return new ChannelSpec() {
            @Override
            public List<ChannelDef> getChannelDefs(int version) {
                return Collections.emptyList();
            }
        };
    }

    @Override
    public String getName() {
        return family;
    }
}
