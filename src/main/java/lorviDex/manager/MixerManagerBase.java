package lorviDex.manager;

import lorviDex.channel8.ChannelFactory;
import lorviDex.channels3.Channel;
import lorviDex.event.EventSlot;
import lorviDex.ha.DefaultSlotIds;
import lorviDex.ha.FallbackSlotIds;
import lorviDex.ha.FirstSlotIds;
import lorviDex.ha.OffsetSlotIds;
import lorviDex.ha.RangeSlotIds;
import lorviDex.ha.ShiftedSlotIds;
import lorviDex.ha.SlotIdBase;
import lorviDex.ha.SlotIds;
import lorviDex.hc.ShiftTextIds;
import lorviDex.hc.TextIds;
import lorviDex.instrument.Instrument;
import lorviDex.offset.OffsetIndexer;
import lorviDex.operand.Operand;
import lorviDex.packet.PacketCodes;
import lorviDex.qumixer.MixerChannel;
import lorviDex.signal.Signal;
import lorviDex.slot.SlotBase;
import lorviDex.status.MixerStatus;
import lorviDex.strips.StripBase;

/**
 * The object registry of an Allen &amp; Heath console whose managers (dLive) name its objects:
 * the registry of {@link ChannelFactory} under the names the console's manager calls its parts,
 * and the parts a console family gives (the objects of a strip's gate and compressor, its texts,
 * its slot id tables). Which of the registry's own stages (input, mix, aux, delay, FX, pan,
 * limiter and fader) these parts are is not known to this build, so the registry gives none of
 * them.
 */
public abstract class MixerManagerBase extends ChannelFactory<MixerChannel> {
    /** The console's channel layout; the same as the registry's mixer. */
    protected final MixerChannel config;

    /** The meters of the console's FX racks; none until the console's FX bank is bound. */
    public FxRackMeters fxReturn;
    /** The console's status readings that come with its meter data; none until a session sets them. */
    public MixerStatus fxSend;
    /** The metering settings of the console. */
    public final Settings settings = new Settings();

    public MixerManagerBase(MixerChannel config) {
        super(config);
        this.config = config;
    }

    // The parts of a strip, as the console family builds them.

    /** The gate object of a strip; null where the strip has none. */
    public abstract <X extends Signal> X createGate(Channel c, int channel, int position);

    /** The compressor object of a strip, with the slot ids of its side chain; null where it has none. */
    public abstract <X extends Signal> X createChannelSignal(Channel c, int channel, int position);

    /** The side chain slot ids of a strip's compressor object; null where it has none. */
    public abstract <X extends Signal> X findSignal(Channel c, int channel, int position);

    /** A strip's compressor object with the slot ids of its side chain. */
    public abstract StripBase createStrip(Signal x, DefaultSlotIds signal, Channel output, int channel, int position);

    public abstract TextIds createTextIds(Channel c, int channel, int position);

    public abstract TextIds createMatrixTexts(int channel);

    public abstract OffsetSlotIds createOffsetIds();

    public abstract DefaultSlotIds createDefaultIds();

    public abstract FallbackSlotIds createFallbackIds();

    public abstract RangeSlotIds createRangeIds(SlotIds parent);

    public abstract Instrument createInstrument();

    public abstract PacketCodes createPacketCodes();

    public abstract SlotBase createRtaControls();

    public abstract ShiftTextIds createShiftTexts(int channel);

    /** The root object of the console's tree; null where the console names none. */
    public abstract Signal createRoot();

    /**
     * The indexer of the console's inputs, for up to the given number of channels. Which object of
     * the console it reads is not known to this build, so there is none.
     */
    public OffsetIndexer createIndexer(int maxChannels) {
        return null;
    }

    /** The name and colour of one strip; the same as {@link #createNameColourManager}. */
    public Operand createOperand(Channel type, int index) {
        return this.createNameColourManager(type, index);
    }

    /**
     * The side chain slot ids a strip's gate object takes. Which object holds them and which ids
     * they are is not known to this build (README, "Stand-ins"): a table of their own, bound to no
     * object, whose ids are -1.
     */
    @SuppressWarnings("unchecked")
    protected <X extends Signal> X createSlots(Channel c, int channel, int position) {
        return (X) new UnknownSlotIds();
    }

    /** Slot ids bound to no object, none of which is known to this build. */
    private static final class UnknownSlotIds extends lorviDex.aho.BaseParam implements SlotIds {
        @Override public int getOpenId() { return -1; }
        @Override public int getCloseId() { return -1; }
        @Override public int getMenuId() { return -1; }
        @Override public int getHelpId() { return -1; }
        @Override public int getInfoId() { return -1; }
        @Override public int getSaveId() { return -1; }
        @Override public int getLoadId() { return -1; }
    }

    /** A gate object over the side chain slot ids; the registry names it with {@link #attach(String, int, Signal)}. */
    protected final EventSlot attach(SlotIds slots) {
        return new EventSlot(null, slots);
    }

    // The registry under the names of the managers.

    /** The object of the name; the same as {@link #getOrCreate(String)}. */
    public final Signal getChild(String id) {
        return this.getOrCreate(id);
    }

    /**
     * The object that sends the RTA meter stream; which object of the tree that is is not known to
     * this build, so there is none.
     */
    public MeterSignal getSignal() {
        return null;
    }

    /** The same as {@link #getOrCreate(String)}. */
    protected final Signal createSignal(String id) {
        return this.getOrCreate(id);
    }

    /** The same as {@link #getOrCreate(String, int, Signal)}. */
    protected final <X extends Signal> X attach(String id, int index, X signal) {
        return this.getOrCreate(id, index, signal);
    }

    /** The same as {@link #getOrCreate(String, Signal)}. */
    protected final <X extends Signal> X attach(String id, X signal) {
        return this.getOrCreate(id, signal);
    }

    /** The same as {@link #buildName}. */
    protected final String label(String prefix, String type, int idx, String suffix) {
        return buildName(prefix, type, idx, suffix);
    }

    /** The compressor object of an input channel; the same as {@link #createCompressor}. */
    protected final Signal label(int channel, int position, String suffix) {
        return this.createCompressor(channel, position, suffix);
    }

    /** The compressor object of a group; the same as {@link #createGroupCompressor}. */
    protected final Signal label(int channel, boolean stereo, int position) {
        return this.createGroupCompressor(channel, stereo, position);
    }

    /** The compressor object of a main channel; the same as {@link #createMainCompressor}. */
    protected final Signal label(int channel, int position, Channel c) {
        return this.createMainCompressor(channel, position, c);
    }

    /** The compressor object of an aux (mix); the same as {@link #createAuxCompressor}. */
    protected final Signal mixLabel(int channel, boolean stereo, int position) {
        return this.createAuxCompressor(channel, stereo, position);
    }

    /** The compressor object of a matrix; the same as {@link #createMatrixCompressor}. */
    protected final Signal matrixLabel(int channel, boolean stereo, int position) {
        return this.createMatrixCompressor(channel, stereo, position);
    }

    /** The label of a channel ("Mono Group Channel 3 "); the same as {@link #getChannelLabel}. */
    protected final String describe(Channel c, int channel) {
        return this.getChannelLabel(c, channel);
    }

    /** The same as {@link #getChannelOffset}. */
    protected final int channelOffset(Channel c, int channel) {
        return this.getChannelOffset(c, channel);
    }

    /** The "Input Mixer" object; the same as {@link #createInputMixer()}. */
    protected final Signal createInputIds() {
        return this.createInputMixer();
    }

    /** The "Mix Mixer" object; the same as {@link #createMixMixer()}. */
    protected final Signal createLayoutIds() {
        return this.createMixMixer();
    }

    /** The prefix of a channel type's names; the same as {@link #getChannelPrefix}. */
    public String channelName(Channel c) {
        return super.getChannelPrefix(c);
    }

    @Override
    public final String getChannelPrefix(Channel c) {
        return this.channelName(c);
    }

    // The registry's own hooks, answered by the parts above.

    @Override
    public final Signal compressorSlots(Channel ct, int ni, int ii) {
        return this.createChannelSignal(ct, ni, ii);
    }

    @Override
    public final Signal expanderSlots(Channel ct, int ni, int ii) {
        return this.createGate(ct, ni, ii);
    }

    /** The texts of an input channel's sends to the matrices: {@link #createMatrixTexts}. */
    @Override
    public final TextIds textIdsFor(int ni) {
        return this.createMatrixTexts(ni);
    }

    @Override
    protected final OffsetSlotIds createGraphicEqInstance() {
        return this.createOffsetIds();
    }

    @Override
    public final Instrument createChannelState() {
        return this.createInstrument();
    }

    @Override
    public final TextIds createMeterSource(Channel ct, int ni, int ii) {
        return this.createTextIds(ct, ni, ii);
    }

    @Override
    public final FirstSlotIds createInputStage(Channel ct, int ni, int ii) {
        return null;
    }

    @Override
    public final SlotIdBase createMixStage(Channel ct, int ni, int ii) {
        return null;
    }

    @Override
    public final SlotIdBase createAuxStage(Channel ct, int ni, int ii) {
        return null;
    }

    @Override
    public final ShiftedSlotIds createDelayStage(Channel ct, int ni, int ii) {
        return null;
    }

    @Override
    public final <X extends Signal> X createFxStage(Channel ct, int ni, int ii) {
        return null;
    }

    @Override
    public final <X extends Signal> X createPanStage(Channel ct, int ni, int ii) {
        return null;
    }

    @Override
    public final <X extends Signal> X createLimiterStage(Channel ct, int ni, int ii) {
        return null;
    }

    @Override
    public final <X extends Signal> SlotIds createFaderStage(Channel ct, int ni, int ii) {
        return null;
    }

    /** The metering settings of a console. */
    public static final class Settings {
        /** While set, the RTA meter stream is not taken with the standing meter streams. */
        public boolean enabled;
    }
}
