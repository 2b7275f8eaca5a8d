/*
 * Mixer manager variant that adds the extra send and return channels. It overrides naming,
 * indexing, control-id mapping, strips and per-channel text ids, wrapping or replacing what the
 * base manager builds. Text ids for the input, return, FX return and mix paths are built as a
 * proxy bound to one named signal and then wrapped in a variant bound to a second signal. FX
 * managers and shift texts both come from createAhfxFxManager.
 */
package lorviDex.dlive.mixer;

import lorviDex.channels3.Channel;
import lorviDex.dliveindexer.AhfxIndexer;
import lorviDex.dlivemanagers.AhfxFxManager;
import lorviDex.dlivemanagers.FxManager;
import lorviDex.dliveslots.AhfxOffsetSlotIds;
import lorviDex.dliveslots.CompressorSettings;
import lorviDex.dliveslots.CompressorSettingsIds;
import lorviDex.dliveslots.CompressorStrip;
import lorviDex.dlivetexts.AhfxProxyTexts;
import lorviDex.dlivetexts.AhfxReturnTexts;
import lorviDex.dlivetexts.AhfxSendTexts;
import lorviDex.dlivetexts.FxReturnAhfxTexts;
import lorviDex.dlivetexts.MixToAhfxTexts;
import lorviDex.dlivetexts.ProxyTexts;
import lorviDex.dlive.ufx.DliveUfxConfig;
import lorviDex.offset.OffsetIndexer;
import lorviDex.instrument.Instrument;
import lorviDex.qumixer.MixerChannel;
import lorviDex.operand.Operand;
import lorviDex.packet.PacketSender;
import lorviDex.signal.Signal;
import lorviDex.ha.DefaultSlotIds;
import lorviDex.ha.OffsetSlotIds;
import lorviDex.strips.StripBase;
import lorviDex.format.Format;
import lorviDex.hc.ShiftTextIds;
import lorviDex.hc.TextIds;

public final class AhfxMixerManager extends BaseMixerManager {

  public AhfxMixerManager(MixerChannel config) {
    super(config);
  }

  @Override public final String channelName(Channel c) {
    // The trailing spaces matter because callers append suffixes directly, as createOperand does.
    return c.id == 101 ? "Stereo AHFX Send Channel " : (c.id == 102 ? "AHFX Return Channel " : super.channelName(c));
  }

  private FxManager createAhfxFxManager(int index) {
    // The index is zero-based and the label uses index + 1, so index 0 is labelled 1.
    return new AhfxFxManager(createSignal("FX Manager " + Format.format(index + 1)));
  }

  @Override public final OffsetIndexer createIndexer(int maxChannels) {
    // Wraps the base indexer, which in turn wraps the superclass one, so both indexing layers
    // apply.
    return new AhfxIndexer(super.createIndexer(maxChannels));
  }

  @Override public final Instrument createInstrument() {
    // Wraps the base control-id map, so the base offset and the one-higher channel offsets of
    // ExtendedControlIdMap take effect.
    return new ExtendedControlIdMap(super.createInstrument());
  }

  @Override public final Operand createOperand(Channel type, int index) {
    Signal signal = createSignal(channelName(type) + "Name Colour Manager");
    return new AhfxChannelStrip(config, signal, type, index);
  }

  @Override public final StripBase createStrip(Signal x, DefaultSlotIds signal, Channel output, int channel, int position) {
    // Each strip gets its own compressor settings, labelled with the channel description and
    // attached at the strip's position.
    CompressorSettings settings = attach("Compressor, " + describe(output, channel), position, new CompressorSettings());
    return new CompressorStrip(x, signal, settings);
  }

  @Override public final OffsetSlotIds createOffsetIds() {
    return new AhfxOffsetSlotIds();
  }

  @Override public final DefaultSlotIds createDefaultIds() {
    return new CompressorSettingsIds();
  }

  @Override public final TextIds createTextIds(Channel c, int channel, int position) {
    // The cast means this manager needs a DliveUfxConfig; any other config type throws
    // ClassCastException here.
    DliveUfxConfig config = (DliveUfxConfig) this.config;
    if (c.id == 0) {
      ProxyTexts texts = (ProxyTexts) new ProxyTexts(config, c, channel).bindSignal(createSignal("Input to AHFX Proxy"));
      return (TextIds) new AhfxProxyTexts(config, c, channel, texts).bindSignal(createInputIds());
    }
    if (c.id == 101) return (TextIds) new AhfxSendTexts(config, config.ufxSend, channel).bindSignal(createSignal("AHFX Send Mixer"));
    if (c.id == 102) {
      // Each proxy path passes its own constant to ProxyTexts (256, 512 or 1024), and both return
      // paths double the channel index, so channel 3 becomes 6.
      ProxyTexts tempTexts = (ProxyTexts) new ProxyTexts(config, c, channel, 256).bindSignal(createSignal("AHFx Return to AHFX Proxy"));
      return (TextIds) new AhfxReturnTexts(config, channel << 1, tempTexts).bindSignal(createSignal("AHFX Return Mixer"));
    }
    if (c.id == 3) {
      ProxyTexts mixerTexts = (ProxyTexts) new ProxyTexts(config, c, channel, 512).bindSignal(createSignal("Fx Return to AHFX Proxy"));
      return (TextIds) new FxReturnAhfxTexts(config, channel << 1, mixerTexts).bindSignal(createSignal("FX Return Mixer"));
    }
    if (c.id == 4 || c.id == 5 || c.id == 6 || c.id == 7) {
      ProxyTexts mixerTexts = (ProxyTexts) new ProxyTexts(config, c, channel, 1024).bindSignal(createSignal("Mix To AHFX Proxy"));
      return (TextIds) new MixToAhfxTexts(config, c, channelOffset(c, channel), mixerTexts).bindSignal(createLayoutIds());
    }
    return super.createTextIds(c, channel, position);
  }

  @Override public final TextIds createMatrixTexts(int channel) {
    // Returns null, so this manager builds no matrix text ids.
    return null;
  }

  @Override public final PacketSender createFxManager(int index) {
    return createAhfxFxManager(index);
  }

  /**
   * Each call creates a new FX manager, so the shift texts and the FX manager for one index are
   * separate objects.
   */
  @Override public final ShiftTextIds createShiftTexts(int channel) {
    return createAhfxFxManager(channel);
  }
}
