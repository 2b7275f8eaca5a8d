/*
 * Strip whose offset is eight past getBase() for channel ids 101 and 102; all other channels keep
 * the inherited offset.
 */
package lorviDex.dlive.mixer;

import lorviDex.channels3.Channel;
import lorviDex.qumixer.MixerChannel;
import lorviDex.signal.Signal;
import lorviDex.strips.Strip;

public final class AhfxChannelStrip extends Strip {

  public AhfxChannelStrip(MixerChannel config, Signal signal, Channel c, int position) {
    super(config, signal, c, position);
  }

  @Override public final int getOffset() {
    return spec.id == 101 || spec.id == 102 ? getBase() + 8 : super.getOffset();
  }
}
