/*
 * Sets up the channel types of the Qu16. The constructor sizes each type, declares which types
 * each strip type sends to, shares those slot lists between types with the same destinations, and
 * then builds the ranges. Sizes that differ by model come from four overridable count methods,
 * which Mixer24 and Mixer32 change. Because these methods are called from the constructor, an
 * override must not depend on fields of its own subclass.
 */
package lorviDex.qumixer;

import lorviDex.channels3.Channel;
import lorviDex.channel6.ChannelSpec;
import lorviDex.qulayout.QuChannelSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * Hardware spec class. Only for Qu16. Other mixer models have their own Mixer subclass too.
 */
public class Mixer16 extends MixerBase {

    public Mixer16() {
        input.width = stripCount(); aux.width = 3; fxReturn.width = 4;
        mix.width = 4; stMix.width = 3;
        // The parent links that MixerBase gives stGroup and stMatrix are cleared here.
        fxSend.width = busCount(); stGroup.width = groupCount(); stGroup.parent = null;
        stMatrix.width = matrixCount(); stMatrix.parent = null;
        main.width = 1; dca.width = 4;
        // Layout order
        {
            input.addChannel(mix);
            input.addChannel(stMix);
            input.addChannel(stGroup);
            input.addChannel(fxSend);
            // copy into aux & fxReturn
            aux.slots = input.slots;
            fxReturn.slots = input.slots;
        }
        {
            stGroup.addChannel(mix);
            stGroup.addChannel(stMix);
            stGroup.addChannel(stGroup);
            stGroup.addChannel(fxSend);
            stGroup.addChannel(stMatrix);
            // stMix and main then share mix's slots, which now include the stMatrix just added.
            mix.addChannel(stMatrix);
        }
        stMix.slots = mix.slots;
        main.slots = mix.slots;
        // buildRanges runs last, after every width and slot list has been set.
        buildRanges();
    }

    protected int stripCount() {
        return 16;
    }

    protected int busCount() {
        return 2;
    }

    protected int groupCount() {
        return 0;
    }

    protected int matrixCount() {
        return 0;
    }

    @Override
    public final List<Channel> getChannelTypes() {
        List<Channel> list = new ArrayList<>();
        list.add(input); list.add(aux); list.add(fxReturn); list.add(mix); list.add(stMix);
        // Types with zero width, such as the groups and matrices on this model, are left out of
        // the list.
        if (stGroup.width > 0) list.add(stGroup);
        list.add(fxSend);
        if (stMatrix.width > 0) list.add(stMatrix);
        list.add(main);
        list.add(dca);
        return list;
    }

    @Override
    public String getName() {
        return "qu16";
    }

    @Override
    public ChannelSpec createLayout() {
        return new QuChannelSpec();
    }
}
