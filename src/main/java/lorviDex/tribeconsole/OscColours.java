package lorviDex.tribeconsole;

import lorviDex.channel6.ChannelDef;
import lorviDex.channel6.ChannelSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel colours of the OSC consoles (UDP 10023 and 10024 families): the eight colours of
 * "/config/color" from 0 (off) to 7 (white), then the same eight inverted from 8 to 15, each shown
 * with the nearest colour of the app.
 */
public final class OscColours extends ChannelSpec {
    private static final String[] NAMES = {"Off", "Red", "Green", "Yellow", "Blue", "Magenta", "Cyan", "White"};
    private static final String[] STYLES = {"mixer-black", "mixer-red", "mixer-green", "mixer-yellow",
        "mixer-blue", "mixer-magenta", "mixer-cyan", "mixer-black"};
    private static final int[] COLOURS = {3, 0, 1, 4, 2, 10, 7, 5};

    @Override
    public List<ChannelDef> getChannelDefs(int version) {
        final List<ChannelDef> list = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            final int c = i % 8;
            list.add(new ChannelDef(i, i, i < 8 ? NAMES[c] : NAMES[c] + " inverted", STYLES[c], COLOURS[c]));
        }
        return list;
    }
}
