/*
 * Channel layout for one mixer model: the constructor sets the group widths, builds the ranges,
 * then gives the fx-send group a start of -1 and links groups together. The getters list the
 * visible groups and channel types, map indexes to groups, and total the widths with that fx-send
 * placement in mind.
 */
package lorviDex.siexp;

import lorviDex.channel6.ChannelSpec;
import lorviDex.channel6.MixerBase;
import lorviDex.channels3.Channel;
import lorviDex.sispec.SiChannelSpec;

import java.util.ArrayList;
import java.util.List;

public class SiExpProfile extends MixerBase {
    public SiExpProfile() {
        input.width = 54;
        aux.width = 6;
        mix.width = 14;
        matrix.width = 4;
        fxSend.width = 4;
        main.width = 2;

        buildRanges();
        // Set after buildRanges so the computed start is overwritten; findTypeAt matches this by
        // returning fxSend for any negative index.
        fxSend.start = -1;

        input.addChannel(mix);
        input.addChannel(fxSend);
        aux.slots = input.slots;
        mix.addChannel(matrix);
        main.slots = mix.slots;
    }

    @Override public final List<Channel> getVisibleChannels() {
        List<Channel> result;
        (result = new ArrayList<>()).add(mix);
        result.add(fxSend);
        result.add(matrix);
        return result;
    }

    /**
     * fxSend is left out here, and dca is listed only when its width is nonzero.
     */
    @Override public final List<Channel> getChannelTypes() {
        List<Channel> result;
        (result = new ArrayList<>()).add(input);
        result.add(aux);
        result.add(mix);
        result.add(matrix);
        result.add(main);
        if (dca.width > 0) result.add(dca);
        return result;
    }

    @Override public final Channel findTypeAt(int index) {
        if (index < 0) return fxSend;
        else return super.findTypeAt(index);
    }

    @Override public final int getTotalWidth() {
        // The fx-send width is subtracted, in line with its start of -1.
        return super.getTotalWidth() - fxSend.width;
    }

    @Override public String getName() {
        return "siexp2";
    }
    @Override public final ChannelSpec createLayout() {
        return new SiChannelSpec();
    }
}
