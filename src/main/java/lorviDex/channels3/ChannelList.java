/*
 * Wraps a caller-supplied channel list, stored as given.
 */
package lorviDex.channels3;

import java.util.ArrayList;
import java.util.List;

public final class ChannelList
{
  public final List<Channel> channels;
  
  public ChannelList(ArrayList<Channel> channels)
  {
    this.channels = channels;
  }
}
