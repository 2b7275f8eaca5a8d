/*
 * Fixes the three slot ids this SlotIdBase reports: 4096, 4100, and -1 for the tertiary id.
 */
package lorviDex.dynamics3;

import lorviDex.ha.SlotIdBase;

public final class DynamicsInfo extends SlotIdBase
{

  @Override
  public final int getPrimaryId()
  {
    return 4096;
  }

  @Override
  public final int getSecondaryId()
  {
    return 4100;
  }

  @Override
  public final int getTertiaryId()
  {
    return -1;
  }

}
