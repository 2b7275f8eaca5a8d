/*
 * Configures the mixer for the DL32R layout: the widest preset, with stereo FX returns and main,
 * 14 mixes and 6 matrices. Besides the input and FX return routing shared with Dl32Preset, groups,
 * main and mixes all feed the matrix. initialize runs after every width, stereo flag and route is
 * set.
 */
package lorviDex.preset2;

import lorviDex.channel6.ChannelSpec;
import lorviDex.channels3.Channel;
import lorviDex.show.DefaultChannelSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * DL32R (variant 6): 32 inputs, 4 aux, 4 FX returns, 6 groups, 14 mix, 4 FX sends, 6 matrix, 1 main, 6 DCA
 */
public final class Dl32rPreset extends PresetBase {

    public Dl32rPreset() {
        variant = 6;
        input.width = 32;
        aux.width = 4;
        fxReturn.width = 4;
        fxReturn.stereo = true;
        group.width = 6;
        mix.width = 14;
        fxSend.width = 4;
        dca.width = 6;
        main.width = 1;
        main.stereo = true;
        matrix.width = 6;

        // Routing (same pattern as Dl32)
        input.addChannel(mix);
        input.addChannel(group);
        input.addChannel(fxSend);
        // Aux takes input's slots after input's three routes are added, so it carries the same
        // destinations.
        aux.slots = input.slots;

        fxReturn.addChannel(mix);
        fxReturn.addChannel(group);

        // Group and main can feed matrix
        group.addChannel(matrix);
        main.addChannel(matrix);
        // Mix also feeds matrix
        mix.addChannel(matrix);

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
        result.add(matrix);
        result.add(main);
        result.add(dca);
        return result;
    }

    @Override
    public ChannelSpec createLayout() {
        return new DefaultChannelSpec();
    }

    @Override
    public String getName() {
        return "dl32r";
    }
}
