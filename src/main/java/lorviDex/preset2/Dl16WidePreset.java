/*
 * Configures the mixer for the wider DL16 layout with variant 6 and more FX returns, groups, FX
 * sends and DCAs. Routing matches Dl16Preset, and initialize runs only after the widths and routes
 * are set.
 */
package lorviDex.preset2;

import lorviDex.channel6.ChannelSpec;
import lorviDex.channels3.Channel;
import lorviDex.show.DefaultChannelSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * DL16 Wide preset (variant 6): Like Dl16 but with more FX returns (4), groups (6), FX sends (4) and DCAs (6)
 */
public final class Dl16WidePreset extends PresetBase {

    public Dl16WidePreset() {
        variant = 6;
        input.width = 16;
        aux.width = 2;
        fxReturn.width = 4;
        group.width = 6;
        mix.width = 6;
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

    /**
     * Reports the same name as Dl16Preset.
     */
    @Override
    public String getName() { return "dl16"; }
}
