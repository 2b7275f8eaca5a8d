package lorviDex.tribemixer;

import lorviDex.channel6.ChannelSpec;
import lorviDex.channel6.MixerBase;
import lorviDex.channels3.Channel;
import lorviDex.tribeconsole.OscColours;

import java.util.Arrays;
import java.util.List;

/**
 * The channel layout of the UDP 10024 family as its OSC addresses number it: 16 inputs (/ch), the
 * aux return (/rtn/aux), 4 FX returns (/rtn), 6 mix buses (/bus), 4 FX sends (/fxsend), the main
 * (/lr) and 4 DCAs (/dca). Inputs and returns send to the buses and FX sends.
 */
public final class MixerLayout extends MixerBase {
    private final String name;

    public MixerLayout(String name) {
        this.name = name;
        input.width = 16;
        aux.width = 1;
        fxReturn.width = 4;
        mix.width = 6;
        fxSend.width = 4;
        main.width = 1;
        dca.width = 4;
        for (Channel source : new Channel[] {input, aux, fxReturn}) {
            source.addChannel(mix);
            source.addChannel(fxSend);
        }
        buildRanges();
    }

    @Override
    public List<Channel> getChannelTypes() {
        return Arrays.asList(input, aux, fxReturn, mix, fxSend, main, dca);
    }

    @Override
    protected ChannelSpec createLayout() {
        return new OscColours();
    }

    @Override
    public String getName() {
        return name;
    }
}
