package lorviDex.mixer;

import lorviDex.channel6.ChannelSpec;
import lorviDex.channel8.DrBoxIdentification;
import lorviDex.channels3.Channel;
import lorviDex.colors.MixerColors;
import lorviDex.qumixer.ChannelLayout;
import lorviDex.qumixer.MixerChannel;

/**
 * An Allen &amp; Heath console whose bus configuration is set on the console itself (dLive): the
 * subclass sets the widths of the channel types, may replace the default bus layout, and ends
 * with {@link #configure}, which hands the console's identification to
 * {@link #setIdentification}. The PAFL bus is the active channel.
 */
public abstract class ConfigurableMixer extends MixerChannel {
    private DrBoxIdentification identification;

    /**
     * @param linked whether stereo channels are shown as one linked strip
     */
    protected ConfigurableMixer(boolean linked) {
        this.linked = linked;
        this.active = new Channel("PAFL", "PAFL", -1, true);
        this.layout = new DefaultLayout(this);
        // Inputs and groups feed the groups, FX sends, mixes and mains; mixes and mains feed the
        // matrices.
        input.addChannel(group);
        input.addChannel(stGroup);
        input.addChannel(fxSend);
        input.addChannel(stFxSend);
        input.addChannel(mix);
        input.addChannel(stMix);
        input.addChannel(main);
        input.addChannel(stMain);
        aux.slots = input.slots;
        fxReturn.slots = input.slots;
        group.addChannel(fxSend);
        group.addChannel(stFxSend);
        group.addChannel(mix);
        group.addChannel(stMix);
        group.addChannel(matrix);
        group.addChannel(stMatrix);
        group.addChannel(main);
        group.addChannel(stMain);
        stGroup.slots = group.slots;
        mix.addChannel(matrix);
        mix.addChannel(stMatrix);
        stMix.slots = mix.slots;
        main.slots = mix.slots;
        stMain.slots = mix.slots;
    }

    /** Runs last in the subclass constructor, when the widths and the layout are set. */
    public abstract void configure();

    /**
     * Keeps the identification the console is asked for and lays out the channel ranges of the
     * widths now set.
     */
    public final void setIdentification(DrBoxIdentification identification) {
        this.identification = identification;
        buildRanges();
    }

    public final DrBoxIdentification getIdentification() {
        return identification;
    }

    @Override
    public final int inputCount() {
        return input.width;
    }

    /** The FX units; each has a send and a return. */
    @Override
    public final int outputCount() {
        return fxReturn.width;
    }

    @Override
    public final int channelCount() {
        return main.width + stMain.width;
    }

    @Override
    protected ChannelSpec createLayout() {
        return new MixerColors();
    }

    /** The bus and strip order of a console with no extra channel types. */
    static final class DefaultLayout extends ChannelLayout {
        DefaultLayout(ConfigurableMixer owner) {
            super(owner);
        }

        @Override
        protected void init() {
            busList.add(owner.fxReturn);
            busList.add(owner.input);
            busList.add(owner.group);
            busList.add(owner.stGroup);
            busList.add(owner.mix);
            busList.add(owner.stMix);
            busList.add(owner.matrix);
            busList.add(owner.stMatrix);
            busList.add(owner.main);
            busList.add(owner.stMain);
            strips.add(owner.group);
            strips.add(owner.stGroup);
            strips.add(owner.fxSend);
            strips.add(owner.mix);
            strips.add(owner.stFxSend);
            strips.add(owner.stMix);
            strips.add(owner.stMain);
            strips.add(owner.main);
            strips.add(owner.sides);
            strips.add(owner.active);
            strips.add(owner.matrix);
            strips.add(owner.stMatrix);
        }
    }
}
