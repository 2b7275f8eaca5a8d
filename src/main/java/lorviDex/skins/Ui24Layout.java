package lorviDex.skins;

import lorviDex.channel6.ChannelSpec;
import lorviDex.channel6.MixerBase;
import lorviDex.channels3.Channel;
import lorviDex.colors.MixerColors;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel layout of the Soundcraft Ui24, as its strip builders (routing15.ChannelNode) name the
 * types: 20 inputs ("i.N", the 20 hardware inputs of ProcessGraph), the two line inputs and the two
 * sides of the USB player ("l.0", "l.1", "p.0", "p.1"), four FX returns ("f.N"), six subgroups
 * ("s.N"), ten aux mixes ("a.N"), one matrix strip per aux mix (the aux in matrix mode, see
 * channel13.MatrixRouting; fed by the subgroups and the master), six VCAs ("v.N") and the two sides
 * of the master ("m"). The four FX sends are no strips of the layout: their start is -1, so the
 * send items count downward (channel13.SendChannel) and ProcessGraph keeps their strips apart.
 * The Ui12 and Ui16 layouts change the counts; their route table (RouteSetOne) has no matrix mode
 * and no VCA assignment, so they have neither matrix strips nor VCAs.
 */
public class Ui24Layout extends MixerBase {
    /** The channel types under the names the Ui models use; the same objects as the base fields. */
    public final Channel inputs = this.input;
    public final Channel auxInputs = this.aux;
    public final Channel groups = this.fxSend;
    public final Channel fxReturns = this.fxReturn;
    public final Channel outputs = this.mix;
    public final Channel auxOutputs = this.group;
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
        matrix.width = matrixCount();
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
        group.addChannel(matrix);
        main.addChannel(matrix);
        buildRanges();
        fxSend.start = -1;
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

    /** One matrix strip per aux mix, where the auxes have a matrix mode. */
    protected int matrixCount() {
        return auxCount();
    }

    @Override
    public List<Channel> getChannelTypes() {
        final List<Channel> list = new ArrayList<>();
        list.add(input);
        list.add(aux);
        list.add(fxReturn);
        list.add(group);
        list.add(mix);
        list.add(matrix);
        list.add(dca);
        list.add(main);
        return list;
    }

    /** The FX sends are no strips of the layout. */
    @Override
    public int getTotalWidth() {
        return super.getTotalWidth() - fxSend.width;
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
