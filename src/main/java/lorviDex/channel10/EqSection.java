package lorviDex.channel10;

import lorviDex.band.BandGroup;
import lorviDex.channel9.ChannelStrip;
import lorviDex.dynamics2.ControlBase;

/**
 * Stand-in: the equaliser section of a strip of the protobuf console family, whose message keys
 * for the bands are not in this build; it builds no equaliser, so the strip has none.
 */
public final class EqSection extends ControlBase<BandGroup, ChannelStrip> {
  public EqSection(ChannelStrip owner) {
    super(owner);
  }

  /** No equaliser is built in this build: always null, which the strip treats as "no EQ". */
  public BandGroup buildEq() {
    return null;
  }
}
