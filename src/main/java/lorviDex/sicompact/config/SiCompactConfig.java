/*
 * Defines the Si Compact channel layout: the width of each channel type, the ranges built from
 * those widths, and which types feed or share slots with others. The FxSend type sits outside the
 * normal ranges. Its start is negative, findTypeAt resolves negative indices to it, and
 * getTotalWidth leaves its width out.
 */
package lorviDex.sicompact.config;

import lorviDex.channels3.Channel;
import lorviDex.channel6.ChannelSpec;
import lorviDex.channel6.MixerBase;
import lorviDex.sispec.SiChannelSpec;

import java.util.ArrayList;
import java.util.List;

public final class SiCompactConfig extends MixerBase {

    public SiCompactConfig() {
        input.width = 32;
        aux.width = 4;
        aux.stereo = true;
        mix.width = 14;
        matrix.width = 4;
        fxSend.width = 4;
        main.width = 2;
        // All widths must be set before buildRanges runs; fxSend.start is assigned afterwards, so
        // -1 replaces whatever start buildRanges gave it.
        buildRanges();
        fxSend.start = -1;
        input.addChannel(mix);
        input.addChannel(fxSend);
        // These slot assignments come after the addChannel links: aux takes the input slots and
        // main takes the mix slots.
        aux.slots = input.slots;
        mix.addChannel(matrix);
        main.slots = mix.slots;
    }

    @Override
    public final List<Channel> getVisibleChannels() {
        final List<Channel> list = new ArrayList<>();
        list.add(mix);
        list.add(fxSend);
        list.add(matrix);
        return list;
    }

    @Override
    public final List<Channel> getChannelTypes() {
        final List<Channel> list = new ArrayList<>();
        list.add(input);
        list.add(aux);
        list.add(mix);
        list.add(matrix);
        list.add(main);
        // DCA is listed only when its width is above zero, and this constructor never sets that
        // width.
        if (dca.width > 0) {
            list.add(dca);
        }
        return list;
    }

    @Override
    public final Channel findTypeAt(int i) {
        /* Negative indices select the FxSnd channel type: */
        if (i < 0) {
            return fxSend;
        }
        return super.findTypeAt(i);
    }

    @Override
    public final int getTotalWidth() {
        /* Exclude the FxSend channel width from the total: */
        return super.getTotalWidth() - fxSend.width;
    }

    @Override
    public final String getName() {
        return "sicomp";
    }

    @Override
    public final ChannelSpec createLayout() {
        return new SiChannelSpec();
    }
}
