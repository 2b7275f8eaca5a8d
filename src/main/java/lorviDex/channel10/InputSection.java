package lorviDex.channel10;

import lorviDex.channel9.ChannelStrip;
import lorviDex.dynamics2.ControlBase;
import lorviDex.dynamics2.DynamicsDevice;

/**
 * Stand-in: the input section (gain, polarity, filters) of a strip of the protobuf console family,
 * whose message keys for these values are not in this build; it builds no input section, so the
 * strip has none.
 */
public final class InputSection extends ControlBase<DynamicsDevice, ChannelStrip> {
  public InputSection(ChannelStrip owner) {
    super(owner);
  }

  /** No input section is built in this build: always null, which the strip treats as "none". */
  public DynamicsDevice buildInput() {
    return null;
  }
}
