/*
 * Turns incoming meter frames into channel and analyzer levels, and fills in silence for meters
 * that stop reporting. The constructor creates one target per expected meter stream. It also
 * registers itself as the listener of a timeout manager that onStart starts and onStop stops.
 * applyMeterData picks a route action per bus and entry type and hands a shared MeterReader, as
 * the level source, to ChannelUpdater. timeout sends empty frames down the same path so stale
 * meters fall to their fallback levels.
 */
package lorviDex.protocol;

import lorviDex.channels3.Channel;
import lorviDex.meters.MeterData;
import lorviDex.meters.MeterSource;
import lorviDex.playback.PlaybackListener;
import lorviDex.session.MixerSession;
import lorviDex.timeout.Timeoutable;
import lorviDex.timeout.TimeoutManager;
import lorviDex.yamaha3.ChannelUpdater;

import java.util.HashMap;
import java.util.Map;

public final class MeterController implements Timeoutable, PlaybackListener {
  private final MixerSession mixer;
  private final ChannelUpdater meterRouter;
  private final ChannelUpdater.RouteAction
      levelInputMode = new ChannelUpdater.MainLevelRoute(),
      reductionMode = new ChannelUpdater.ChannelRmsRoute(),
      levelAltMode = new ChannelUpdater.ChannelPeakRoute(),
      reductionAltMode = new ChannelUpdater.ChannelGateRoute(),
      levelFilterMode = new ChannelUpdater.ChannelInputRoute(),
      rtaMode = new ChannelUpdater.BusLevelRoute();
  final MeterReader reader = new MeterReader();
  final Map<String, MeterTarget> targets = new HashMap<>();
  final TimeoutManager smoothing = new TimeoutManager(1500);

  public MeterController(MixerSession mixer) {
    this.mixer = mixer;
    meterRouter = new ChannelUpdater(mixer);
    smoothing.listener = this;
    // Buses 0 to 8 each get four level targets (types 0, 1, 2, 6) and three reduction targets
    // (types 1, 2, 4), plus one analyzer target: 64 in all, keyed like "levl3-2".
    for (int i = 0; i < 9; i++) {
      /*levl*/
      addTarget("levl", i, 0);
      addTarget("levl", i, 1);
      addTarget("levl", i, 2);
      addTarget("levl", i, 6);
      /*redu*/
      addTarget("redu", i, 1);
      addTarget("redu", i, 2);
      addTarget("redu", i, 4);
    }
    addTarget("rtan", 0, 0);
  }

  @Override
  public final void onStart() {
    smoothing.start();
  }

  @Override
  public final void onStop() {
    smoothing.stop();
  }

  @Override
  public final void onNotesOn(int onset, int... tracks) {}

  @Override
  public final void onNotesOff(int onset, int... tracks) {}

  @Override
  public final void setPlaying(boolean playing) {}

  @Override
  public final void setPosition(int onset) {}

  @Override
  public final void onPause() {}

  @Override
  public final void onResume() {}

  @Override
  public final void onRelease() {}

  @Override
  public final void onFinish() {}
  
  @Override
  public final void onReset() {}

  @Override
  public final void timeout() {
    // A target whose current differs from next only catches up on this tick; one whose values
    // already match gets an empty frame.
    for (MeterTarget t:targets.values()) {
      if (t.current != t.next) {
        t.current = t.next;
        continue;
      }
      /* Time has passed and no data has been received. */
      MeterData data;
      MeterData.Entry entry;
      MeterReader reader;
      reader = new MeterReader();
      data = new MeterData(new MeterSource());
      data.kind = t.key;
      (entry = new MeterData.Entry()).channel = t.channel;
      entry.type = t.type;
      // With length 0 every readLevel returns the fallback, so level meters drop to -127,
      // reduction meters to 0 and analyzer bins to -127.
      entry.length = 0;
      entry.offset = 0;
      data.entries.add(entry);
      data.values = new float[0];
      applyMeterData(data, reader);
    }
  }

  void applyMeterData(MeterData data, MeterReader read) {
    MeterData.Entry entry;
    Channel channel;
    MeterReader rd;
    MeterData md;
    MeterController self;
    int i;
    rd = read;
    md = data;
    self = this;
    if ("levl".equals(data.kind)) {
      rd.data = md;
      for (i = 0; i < md.entries.size(); i++) {
        entry = md.entries.get(i);
        rd.entry = entry;
        // index restarts at 0 for each entry, so reads count from that entry's own offset.
        rd.index = 0;
        rd.fallback = -127.0f;
        /*Map bus index to model object */
        if ((channel = (self.mixer.model)
            .getBus(entry.channel)) == null) {
          continue;
        }
        // Ids 4, 5 and 6 remap two entry types: type 0 uses rtaMode and type 2 uses
        // levelInputMode; their type 1 and type 6 entries fall through to the general mapping
        // below.
        if (channel.id == 4 ||
            channel.id == 5 ||
            channel.id == 6) {
          if (entry.type == 0) {
            self.meterRouter
                .dispatch(channel, self.rtaMode, rd);
            continue;
          } else if (entry.type == 2) {
            self.meterRouter
                .dispatch(channel, self.levelInputMode, rd);
            continue;
          }
        }
        // Entry types other than 0, 1, 2 and 6 are not dispatched.
        if (entry.type == 0) {
          self.meterRouter
              .dispatch(channel, self.levelInputMode, rd);
        } else if (entry.type == 1) {
          self.meterRouter
              .dispatch(channel, self.levelAltMode, rd);
        } else if (entry.type == 2) {
          self.meterRouter
              .dispatch(channel, self.levelFilterMode, rd);
        } else if (entry.type == 6) {
          self.meterRouter
              .dispatch(channel, self.rtaMode, rd);
        }
      }
    } else if ("redu".equals(data.kind)) {
      rd.data = md;
      for (i = 0; i < md.entries.size(); i++) {
        entry = md.entries.get(i);
        rd.entry = entry;
        rd.index = 0;
        rd.fallback = 0f;
        /*Map bus index to model object */
        if ((channel = (self.mixer.model)
            .getBus(entry.channel)) == null) {
          continue;
        }
        // Reduction entries of any type other than 1 or 2 are not dispatched.
        if (entry.type == 1) {
          self.meterRouter
              .dispatch(channel, self.reductionMode, rd);
        } else if (entry.type == 2) {
          self.meterRouter.dispatch(channel,
              self.reductionAltMode, rd);
        }
      }
    } else if ("rtan".equals(data.kind)) {
      if (self.mixer.analyzer == null) {
        return;
      }
      rd.data = md;
      float[] analyzerNum;
      analyzerNum = self.mixer.analyzer.spectrum.getValue();
      for (i = 0; i < md.entries.size(); i++) {
        rd.entry = md.entries.get(i);
        rd.index = 0;
        rd.fallback
            = -127.0f;
        // Each entry rewrites every bin in order, so with several entries the last one wins; bins
        // beyond an entry's length take the -127 fallback.
        for (int j = 0;
            j < analyzerNum.length; j++) {
          analyzerNum[j]
              = rd.readLevel();
        }
      }
      self.mixer.analyzer.spectrum
          .setValue(analyzerNum, null);
    }
  }

  private void addTarget(String prefix, int bus, int type) {
    String key;
    key = prefix + bus + '-' + type;
    targets.put(key,
        new MeterTarget(prefix, bus, type));
  }

  static final class MeterReader implements ChannelUpdater.LevelSource {
    MeterData.Entry entry;
    MeterData data;
    int index = 0;
    float fallback;

    /**
     * Reads the next value of the current entry and converts it to decibels: 1.0 gives 0, 0.5
     * about -6.02 and 0.1 gives -20, while an exact 0 gives -128 instead of negative infinity.
     * Past the entry's length or the end of values, index stops advancing and the fallback is
     * returned.
     */
    @Override
    public final float readLevel() {
      float overload;
      int i;
      i = entry.offset + index;
      if (index < entry.length &&
          i < data.values.length) {
        overload = data.values[i];
        index += 1;
        if (overload == 0.0f) {
          return -128.0f;
        }
        return (float) (20.0 * Math.log10(overload));
      }
      return fallback;
    }
  }

  /**
   * Per-stream bookkeeping: key is the frame kind, channel is the bus index, and type is the entry
   * type that timeout puts into its empty frames.
   */
  static final class MeterTarget {
    public final String key;
    final int channel, type;
    int current, next;

    public MeterTarget(String key, int channel, int type) {
      this.key = key;
      this.channel = channel;
      this.type = type;
    }
  }
}
