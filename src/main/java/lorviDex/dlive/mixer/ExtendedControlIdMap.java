/*
 * Control-id map whose base offset is 4457 instead of 4440 and whose channel offsets are each one
 * higher than ControlIdMap's.
 */
package lorviDex.dlive.mixer;

import lorviDex.channels3.Channel;
import lorviDex.instrument.Instrument;
import lorviDex.qumixer.ChannelLayout;

public final class ExtendedControlIdMap extends ControlIdMap {

  public ExtendedControlIdMap(Instrument instrument) {
    super(instrument);
  }

  @Override public final int getBaseOffset() {
    return 4457;
  }

  @Override public final int channelOffset(Channel c, int position, int flags, ChannelLayout channels) {
    return super.channelOffset(c, position, flags, channels) + 1;
  }
}
