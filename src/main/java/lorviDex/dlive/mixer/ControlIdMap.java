/*
 * Maps control functions to fixed numeric ids. Each main, monitor, talkback and router getter
 * returns a constant, and channelOffset adds a fixed base and the caller's flags to the channel's
 * position in its bus.
 */
package lorviDex.dlive.mixer;

import lorviDex.channels3.Channel;
import lorviDex.instrument.Instrument;
import lorviDex.qumixer.ChannelLayout;
import lorviDex.signal.Signal;

public class ControlIdMap extends Instrument {

  public ControlIdMap(Signal signal) {
    super(signal);
  }

  public int channelOffset(Channel c, int position, int flags, ChannelLayout channels) {
    // For example, position 5 in its bus with flags 0 gives 5 + 4342 = 4347.
    return channels.positionInBus(c, position) + 4342 + flags;
  }

  public int getBaseOffset() {
    return 4440;
  }

  @Override public final int getMainLeft() {
    return 4237;
  }

  @Override public final int getMainRight() {
    return 4238;
  }

  @Override public final int getMainMute() {
    return 4253;
  }

  @Override public final int getDim() {
    return 4254;
  }

  @Override public final int getMonitorLevel() {
    return 4255;
  }

  @Override public final int getTalkback() {
    return 4256;
  }

  @Override public final int getBalance() {
    return 4257;
  }

  @Override public final int getOscillator() {
    return 4258;
  }

  @Override public final int getSolo() {
    return 4259;
  }

  @Override public final int getRouterId() {
    return 4096;
  }
}
