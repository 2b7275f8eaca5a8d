package lorviDex.skins;

import lorviDex.channel6.ChannelSpec;
import lorviDex.channel6.MixerBase;
import lorviDex.channels3.Channel;
import lorviDex.colors.MixerColors;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel layout of the Soundcraft Ui24R: 20 inputs ("i.N"), two line inputs and the two sides of
 * the USB player ("l.0", "l.1", "p.0", "p.1"), four FX returns ("f.N"), six subgroups ("s.N"), ten
 * aux mixes ("a.N"), four FX sends, six VCAs ("v.N") and the two sides of the master ("m"). The
 * Ui12 and Ui16 layouts change the counts.
 */
public class Ui24Layout extends MixerBase {
    /** The channel types under the names the Ui models use; the same objects as the base fields. */
    public final Channel inputs = this.input;
    public final Channel auxInputs = this.aux;
    public final Channel groups = this.group;
    public final Channel fxReturns = this.fxReturn;
    public final Channel outputs = this.mix;
    public final Channel auxOutputs = this.fxSend;
    public final Channel buses = this.dca;
    public final Channel masters = this.main;

    /** The counts are read during construction; overrides must return constants. */
    public Ui24Layout() {
        input.width = inputCount();
        aux.width = 4;
        fxReturn.width = 4;
        group.width = groupCount();
        mix.width = auxCount();
        fxSend.width = 4;
        matrix.width = 0;
        main.width = 2;
        main.stereo = true;
        dca.width = vcaCount();
        // Inputs, line/player inputs, FX returns and subgroups send to the aux and FX mixes;
        // all but the subgroups can be assigned to a subgroup.
        for (Channel source : new Channel[] {input, aux, fxReturn, group}) {
            source.addChannel(mix);
            source.addChannel(fxSend);
            if (source != group && group.width > 0) {
                source.addChannel(group);
            }
        }
        buildRanges();
    }

    protected int inputCount() {
        return 20;
    }

    protected int groupCount() {
        return 6;
    }

    protected int auxCount() {
        return 10;
    }

    protected int vcaCount() {
        return 6;
    }

    @Override
    public List<Channel> getChannelTypes() {
        final List<Channel> list = new ArrayList<>();
        list.add(input);
        list.add(aux);
        list.add(fxReturn);
        if (group.width > 0) {
            list.add(group);
        }
        list.add(mix);
        list.add(fxSend);
        list.add(dca);
        list.add(main);
        return list;
    }

    @Override
    protected ChannelSpec createLayout() {
        return new MixerColors();
    }

    @Override
    public String getName() {
        return "ui24";
    }
}
