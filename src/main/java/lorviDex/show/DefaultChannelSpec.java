package lorviDex.show;

import lorviDex.channel6.ChannelDef;
import lorviDex.channel6.ChannelSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel colours of the consoles that number their colours plainly from 0 (black) to 7, the
 * same for every firmware version.
 */
public class DefaultChannelSpec extends ChannelSpec {

    @Override
    public List<ChannelDef> getChannelDefs(int version) {
        final List<ChannelDef> list = new ArrayList<>();
        list.add(new ChannelDef(0, 0, "Black", "mixer-black", 3));
        list.add(new ChannelDef(1, 1, "Red", "mixer-red", 0));
        list.add(new ChannelDef(2, 2, "Orange", "mixer-orange", 9));
        list.add(new ChannelDef(3, 3, "Yellow", "mixer-yellow", 4));
        list.add(new ChannelDef(4, 4, "Green", "mixer-green", 1));
        list.add(new ChannelDef(5, 5, "Cyan", "mixer-cyan", 7));
        list.add(new ChannelDef(6, 6, "Blue", "mixer-blue", 2));
        list.add(new ChannelDef(7, 7, "Purple", "mixer-purple", 8));
        return list;
    }
}
