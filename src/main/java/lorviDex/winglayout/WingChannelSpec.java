package lorviDex.winglayout;

import lorviDex.channel6.ChannelDef;
import lorviDex.channel6.ChannelSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel colours of the Behringer WING: twelve colours numbered from 1, the same for every
 * firmware version, each shown with the nearest colour of the app.
 */
public final class WingChannelSpec extends ChannelSpec {

    @Override
    public List<ChannelDef> getChannelDefs(int version) {
        final List<ChannelDef> list = new ArrayList<>();
        list.add(new ChannelDef(0, 1, "Gray Blue", "mixer-blue", 2));
        list.add(new ChannelDef(1, 2, "Medium Blue", "mixer-blue", 2));
        list.add(new ChannelDef(2, 3, "Dark Blue", "mixer-blue", 2));
        list.add(new ChannelDef(3, 4, "Turquoise", "mixer-cyan", 7));
        list.add(new ChannelDef(4, 5, "Green", "mixer-green", 1));
        list.add(new ChannelDef(5, 6, "Olive Green", "mixer-green", 1));
        list.add(new ChannelDef(6, 7, "Yellow", "mixer-yellow", 4));
        list.add(new ChannelDef(7, 8, "Orange", "mixer-orange", 9));
        list.add(new ChannelDef(8, 9, "Red", "mixer-red", 0));
        list.add(new ChannelDef(9, 10, "Coral", "mixer-red", 0));
        list.add(new ChannelDef(10, 11, "Pink", "mixer-magenta", 10));
        list.add(new ChannelDef(11, 12, "Mauve", "mixer-purple", 8));
        return list;
    }
}
