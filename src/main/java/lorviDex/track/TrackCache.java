package lorviDex.track;

import lorviDex.channel8.ChannelFactory;
import lorviDex.channels3.Channel;
import lorviDex.ha.FirstSlotIds;
import lorviDex.ha.OffsetSlotIds;
import lorviDex.ha.ShiftedSlotIds;
import lorviDex.ha.SlotIdBase;
import lorviDex.ha.SlotIds;
import lorviDex.hc.TextIds;
import lorviDex.instrument.Instrument;
import lorviDex.qumixer.MixerChannel;
import lorviDex.signal.Signal;

/**
 * Stand-in: the registry of the objects of a mixer engine's console ({@link ChannelFactory}), with
 * its master section ("Channel Mapper"). Which objects the console names for the stages of its
 * strips, its preamps, its PAFL texts and its remote is not known to this build, so it gives none
 * of them (null).
 */
public class TrackCache extends ChannelFactory<MixerChannel> {
    private MixerInstrument instrument;

    public TrackCache(MixerChannel mixer) {
        super(mixer);
    }

    /** The master section, made once. */
    @Override
    public final MixerInstrument getInstrument() {
        if (instrument == null) {
            instrument = new MixerInstrument(getOrCreate(CHANNEL_MAPPER));
        }
        return instrument;
    }

    /** The preamp ids of a bus; none. */
    public TrackState getBusState(int index) {
        return null;
    }

    /** The preamp ids of an input channel; none. */
    public TrackState getChannelState(int index) {
        return null;
    }

    @Override
    public final Instrument createChannelState() {
        return getInstrument();
    }

    @Override
    public TextIds createMeterSource(Channel ct, int ni, int ii) {
        return null;
    }

    @Override
    public FirstSlotIds createInputStage(Channel ct, int ni, int ii) {
        return null;
    }

    @Override
    public SlotIdBase createMixStage(Channel ct, int ni, int ii) {
        return null;
    }

    @Override
    public SlotIdBase createAuxStage(Channel ct, int ni, int ii) {
        return null;
    }

    @Override
    protected OffsetSlotIds createGraphicEqInstance() {
        return null;
    }

    @Override
    public ShiftedSlotIds createDelayStage(Channel ct, int ni, int ii) {
        return null;
    }

    @Override
    public <X extends Signal> X createFxStage(Channel ct, int ni, int ii) {
        return null;
    }

    @Override
    public <X extends Signal> X createPanStage(Channel ct, int ni, int ii) {
        return null;
    }

    @Override
    public <X extends Signal> X createLimiterStage(Channel ct, int ni, int ii) {
        return null;
    }

    @Override
    public <X extends Signal> SlotIds createFaderStage(Channel ct, int ni, int ii) {
        return null;
    }
}
