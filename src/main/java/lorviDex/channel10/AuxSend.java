package lorviDex.channel10;

import lorviDex.send2.SendItem;

/**
 * A send of an aux strip whose use the flexi aux switches decide: {@link FlexiAuxListener} sets
 * {@link #value}, and the send counts as available only while it is set.
 */
public class AuxSend extends SendItem {
  /** Whether the send can be used now. */
  public boolean value;

  public AuxSend(int busIndex) {
    super(busIndex);
  }

  @Override
  public boolean isAvailable() {
    return value;
  }
}
