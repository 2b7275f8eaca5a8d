package lorviDex.tribeconsole;

import lorviDex.channel6.ChannelSpec;
import lorviDex.channel6.MixerBase;
import lorviDex.channels3.Channel;

import java.util.Arrays;
import java.util.List;

/**
 * The channel layout of the UDP 10023 family as its OSC addresses number it: 32 inputs (/ch), 8 aux
 * inputs (/auxin), 8 FX returns (/fxrtn), 16 mix buses (/bus), 6 matrices (/mtx), the stereo and
 * the mono main (/main/st, /main/m) and 8 DCAs (/dca). Inputs, aux inputs and FX returns send to
 * the buses, buses and mains to the matrices. In this order the solo switches /-stat/solosw/01 to
 * 80 count the strips.
 */
public final class ConsoleLayout extends MixerBase {
    private final String name;

    public ConsoleLayout(String name) {
        this.name = name;
        input.width = 32;
        aux.width = 8;
        fxReturn.width = 8;
        mix.width = 16;
        matrix.width = 6;
        main.width = 2;
        dca.width = 8;
        input.addChannel(mix);
        aux.addChannel(mix);
        fxReturn.addChannel(mix);
        mix.addChannel(matrix);
        main.addChannel(matrix);
        buildRanges();
    }

    @Override
    public List<Channel> getChannelTypes() {
        return Arrays.asList(input, aux, fxReturn, mix, matrix, main, dca);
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
