/*
 * Configures the mixer for the DL16 layout. It sets the variant and channel widths, routes inputs
 * to mix, group and FX send, and routes FX returns to mix and group. initialize is called only
 * after the widths and routing are in place.
 */
package lorviDex.preset2;

import lorviDex.channel6.ChannelSpec;
import lorviDex.channels3.Channel;
import lorviDex.show.DefaultChannelSpec;

import java.util.ArrayList;
import java.util.List;

/** DL16 (variant=4): 16 inputs, 2 aux, 2 FX returns, 4 groups, 6 mix, 2 FX sends, 4 DCA, 1 main */
public final class Dl16Preset extends PresetBase {

    public Dl16Preset() {
        variant = 4;
        input.width = 16;
        aux.width = 2;
        fxReturn.width = 2;
        group.width = 4;
        mix.width = 6;
        fxSend.width = 2;
        dca.width = 4;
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
    public String getName() { return "dl16"; }
}
