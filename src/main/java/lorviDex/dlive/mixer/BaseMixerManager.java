/*
 * Base mixer manager that builds the signals, strips, slot-id tables and text ids for each channel
 * type. Most factories pick a branch by comparing the channel with the config's channel objects,
 * or by its numeric id. They return null for types they do not handle. findSignal and
 * createChannelSignal use the same label for each type, so the ids bound in findSignal belong to
 * the strip built for that channel. Subclasses change strips, ids, indexing and FX managers by
 * overriding the non-final factories.
 */
package lorviDex.dlive.mixer;

import lorviDex.channels3.Channel;
import lorviDex.address.RowAddress;
import lorviDex.dliveindexer.StageBoxIndexer;
import lorviDex.dlivemanagers.FxManager;
import lorviDex.sysex.PortConfig;
import lorviDex.dliverta.RtaControls;
import lorviDex.dliveslots.DliveDefaultSlotIds;
import lorviDex.dliveslots.DliveFallbackSlotIds;
import lorviDex.dliveslots.DliveOffsetSlotIds;
import lorviDex.dliveslots.DliveRangeSlotIds;
import lorviDex.dliveslots.SimpleStrip;
import lorviDex.dlivetexts.FxReturnTexts;
import lorviDex.dlivetexts.FxSendTexts;
import lorviDex.dlivetexts.InputTextIds;
import lorviDex.dlivetexts.MixTexts;
import lorviDex.offset.OffsetIndexer;
import lorviDex.instrument.Instrument;
import lorviDex.qumixer.MixerChannel;
import lorviDex.manager.AnalogueInput;
import lorviDex.manager.MixerManagerBase;
import lorviDex.packet.PacketCodes;
import lorviDex.packet.PacketSender;
import lorviDex.signal.Signal;
import lorviDex.ha.DefaultSlotIds;
import lorviDex.ha.FallbackSlotIds;
import lorviDex.ha.OffsetSlotIds;
import lorviDex.ha.RangeSlotIds;
import lorviDex.ha.SlotIds;
import lorviDex.slot.SlotBase;
import lorviDex.strips.StripBase;
import lorviDex.format.Format;
import lorviDex.hc.ShiftTextIds;
import lorviDex.hc.TextIds;

public class BaseMixerManager extends MixerManagerBase {

  public BaseMixerManager(MixerChannel config) {
    super(config);
  }

  @Override public OffsetIndexer createIndexer(int maxChannels) {
    // Wraps the inherited indexer rather than replacing it.
    return new StageBoxIndexer(super.createIndexer(maxChannels));
  }

  @Override public final PacketCodes createPacketCodes() {
    return new PortConfig(createSignal("StageBox Scene Manager"));
  }

  @Override public final <X extends Signal> X createGate(Channel c, int channel, int position) {
    // Only input channels get a gate, attached at the strip's position over slot ids from
    // createSlots; all other channels return null.
    return c == config.input ? (X) attach(
        label("Gate, ", "Input Channel ", channel, ""), position, attach(createSlots(c, channel, position))
    ) : null;
  }

  @Override public OffsetSlotIds createOffsetIds() {
    return new DliveOffsetSlotIds();
  }

  @Override public final <X extends Signal> X createChannelSignal(Channel c, int channel, int position) {
    // Checks run in order: input, group and mix by identity with the config's channel objects, id
    // 6 by number, then matrix. Anything else yields null.
    if (c == config.input)
      return (X) createStrip(label(channel, position, " - Intermediate"), (DefaultSlotIds) findSignal(c, channel, position), c, channel, position);
    if (c == config.group || c == config.stGroup)
      return (X) createStrip(label(channel, c.stereo, position), (DefaultSlotIds) findSignal(c, channel, position), c, channel, position);
    if (c == config.mix || c == config.stMix)
      return (X) createStrip(mixLabel(channel, c.stereo, position), (DefaultSlotIds) findSignal(c, channel, position), c, channel, position);
    if (c.id == 6)
      return (X) createStrip(label(channel, position, c), (DefaultSlotIds) findSignal(c, channel, position), c, channel, position);
    return (c == config.matrix || c == config.stMatrix) ? (X) createStrip(matrixLabel(channel, c.stereo, position), (DefaultSlotIds) findSignal(c, channel, position), c, channel, position) : null;
  }

  @Override public StripBase createStrip(Signal x, DefaultSlotIds signal, Channel output, int channel, int position) {
    return new SimpleStrip(x, signal);
  }

  @Override public DefaultSlotIds createDefaultIds() {
    return new DliveDefaultSlotIds();
  }

  @Override public final <X extends Signal> X findSignal(Channel c, int channel, int position) {
    // Each call makes a fresh table through createDefaultIds, so a subclass overriding it, such as
    // the compressor ids, changes what is bound here too.
    if (c == config.input) return createDefaultIds().bind(label(channel, position, " - Intermediate"));
    if (c == config.group || c == config.stGroup) return createDefaultIds().bind(label(channel, c.stereo, position));
    if (c == config.mix || c == config.stMix) return createDefaultIds().bind(mixLabel(channel, c.stereo, position));
    if (c.id == 6) return createDefaultIds().bind(label(channel, position, c));
    return (c == config.matrix || c == config.stMatrix) ? createDefaultIds().bind(matrixLabel(channel, c.stereo, position)) : null;
  }

  @Override public final Signal createRoot() {
    // Returns null, so this manager supplies no root signal.
    return null;
  }

  public PacketSender createFxManager(int index) {
    // The index is zero-based and the label uses index + 1.
    return new FxManager(createSignal("FX Manager " + Format.format(index + 1)));
  }

  @Override public final RangeSlotIds createRangeIds(SlotIds parent) {
    return new DliveRangeSlotIds(parent);
  }

  @Override public Instrument createInstrument() {
    return new ControlIdMap(createSignal("Channel Mapper"));
  }

  @Override public TextIds createTextIds(Channel c, int channel, int position) {
    // Dispatch is by channel id. FX returns double the index, so channel 2 becomes 4. Id 8 gets a
    // row address bound to the DCA signal, and unknown ids give null.
    if (c.id == 0) return (TextIds) new InputTextIds(config, c, channel).bindSignal(createInputIds());
    if (c.id == 3) return (TextIds) new FxReturnTexts(config, channel << 1).bindSignal(createSignal("FX Return Mixer"));
    if (c.id == 2) return (TextIds) new FxSendTexts(config, c, channelOffset(c, channel)).bindSignal(createSignal("FX Send Mixer"));
    if (c.id == 4 || c.id == 5 || c.id == 6 || c.id == 7)
      return (TextIds) new MixTexts(config, c, channelOffset(c, channel)).bindSignal(createLayoutIds());
    return (c.id == 8) ? (TextIds) new RowAddress(config, channel).bindSignal(createSignal("DCA Levels and Mutes")) : null;
  }

  @Override public TextIds createMatrixTexts(int channel) {
    // Matrix texts reuse input text ids for the config's input channel at the given index.
    return (TextIds) new InputTextIds(config, config.input, channel).bindSignal(createSignal("Input to Matrix Proxy"));
  }

  public final AnalogueInput createStageBoxAnalogueInput(int index) {
    // Numbers in the label are one-based, so index 0 becomes Number 1.
    return attach("StageBox TSnake Analogue Input, Number " + Format.format(index + 1), new AnalogueInput());
  }

  public final AnalogueInput createStageBoxPortBAnalogueInput(int index, int port) {
    // The slot number is port + 1, followed by a comma unless port is 1. Port 0 gives "Slot 1,
    // Number …" and port 1 gives "Slot 2 Number …".
    String line = "StageBox Port B TSnake Analogue Input, Slot " + (port + 1);
    if (port != 1) line += ",";
    return attach(line + " Number " + Format.format(index + 1), new AnalogueInput());
  }

  @Override public final FallbackSlotIds createFallbackIds() {
    return new DliveFallbackSlotIds();
  }

  @Override public final SlotBase createRtaControls() {
    return new RtaControls(createSignal("RTA Control Manager"));
  }

  @Override public ShiftTextIds createShiftTexts(int channel) {
    // Shift texts are the FX manager for the same index, so overriding createFxManager changes
    // both.
    return createFxManager(channel);
  }
}
