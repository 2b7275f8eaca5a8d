/*
 * Supplies the fixed list of seven channel colors, Black through Purple, as ChannelDef entries
 * built fresh on each call. The mode only changes the second number of each entry; the names, keys
 * and last number match in both branches.
 */
package lorviDex.colors;

import lorviDex.channel6.ChannelDef;
import lorviDex.channel6.ChannelSpec;

import java.util.ArrayList;
import java.util.List;

/** Built-in channel color list. */
public final class MixerColors extends ChannelSpec {

    // Models 4 and 6 store the color values offset by 128.
    @Override
    public final List<ChannelDef> getChannelDefs(int mode) {
        List<ChannelDef> list = new ArrayList();
        // Modes 4 and 6 share one branch, and every other mode, including unknown ones, takes the
        // default list. In the first branch Black keeps 0 while Red through Purple take 128 to
        // 133, so Red at index 1 carries 128 there but 1 in the default list.
        switch (mode) {
            case 4:
            case 6:
                list.add(new ChannelDef(0, 0, "Black", "mixer-black", 3));
                list.add(new ChannelDef(1, 128, "Red", "mixer-red", 0));
                list.add(new ChannelDef(2, 129, "Orange", "mixer-orange", 9));
                list.add(new ChannelDef(3, 130, "Yellow", "mixer-yellow", 4));
                list.add(new ChannelDef(4, 131, "Green", "mixer-green", 1));
                list.add(new ChannelDef(5, 132, "Blue", "mixer-blue", 2));
                list.add(new ChannelDef(6, 133, "Purple", "mixer-magenta", 8));
                break;
            default:
                list.add(new ChannelDef(0, 0, "Black", "mixer-black", 3));
                list.add(new ChannelDef(1, 1, "Red", "mixer-red", 0));
                list.add(new ChannelDef(2, 2, "Orange", "mixer-orange", 9));
                list.add(new ChannelDef(3, 3, "Yellow", "mixer-yellow", 4));
                list.add(new ChannelDef(4, 4, "Green", "mixer-green", 1));
                list.add(new ChannelDef(5, 5, "Blue", "mixer-blue", 2));
                list.add(new ChannelDef(6, 6, "Purple", "mixer-magenta", 8));
                break;
        }
        return list;
    }
}
