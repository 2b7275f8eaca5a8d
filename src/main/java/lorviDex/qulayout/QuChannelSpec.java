package lorviDex.qulayout;

import lorviDex.channel6.ChannelDef;
import lorviDex.channel6.ChannelSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel colours of the Allen &amp; Heath Qu mixers, in the order the console numbers them,
 * the same for every firmware version.
 */
public final class QuChannelSpec extends ChannelSpec {

    @Override
    public List<ChannelDef> getChannelDefs(int version) {
        final List<ChannelDef> list = new ArrayList<>();
        list.add(new ChannelDef(0, 0, "Off", "mixer-black", 3));
        list.add(new ChannelDef(1, 1, "Red", "mixer-red", 0));
        list.add(new ChannelDef(2, 2, "Green", "mixer-green", 1));
        list.add(new ChannelDef(3, 3, "Yellow", "mixer-yellow", 4));
        list.add(new ChannelDef(4, 4, "Blue", "mixer-blue", 2));
        list.add(new ChannelDef(5, 5, "Purple", "mixer-purple", 8));
        list.add(new ChannelDef(6, 6, "Light Blue", "mixer-cyan", 7));
        list.add(new ChannelDef(7, 7, "White", "mixer-black", 5));
        return list;
    }
}
