/*
 * Configures the mixer for the DL32 layout with variant 6, 32 inputs and 8 mixes, and sets no
 * matrix width. Inputs route to mix, group and FX send, FX returns route to mix and group, and
 * initialize runs last.
 */
package lorviDex.preset2;

import lorviDex.channel6.ChannelSpec;
import lorviDex.channels3.Channel;
import lorviDex.show.DefaultChannelSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * DL32 (variant 6): 32 inputs, 2 aux, 4 FX returns, 6 groups, 8 mix, 4 FX sends, 6 DCA, 1 main, no matrix
 */
public final class Dl32Preset extends PresetBase {

    public Dl32Preset() {
        variant = 6;
        input.width = 32;
        aux.width = 2;
        fxReturn.width = 4;
        group.width = 6;
        mix.width = 8;
        fxSend.width = 4;
        dca.width = 6;
        main.width = 1;

        input.addChannel(mix);
        input.addChannel(group);
        input.addChannel(fxSend);
        // Aux takes input's slots after input's three routes are added, so it carries the same
        // destinations.
        aux.slots = input.slots;
        fxReturn.addChannel(mix);
        fxReturn.addChannel(group);

        initialize();
    }

    @Override
    public List<Channel> getChannelTypes() {
        List<Channel> result;
        (result = new ArrayList<>()).add(input);
        result.add(aux);
        result.add(fxReturn);
        result.add(mix);
        result.add(group);
        result.add(fxSend);
        result.add(main);
        result.add(dca);
        return result;
    }

    @Override
    public ChannelSpec createLayout() {
        return new DefaultChannelSpec();
    }

    @Override
    public String getName() { return "dl32"; }
}
