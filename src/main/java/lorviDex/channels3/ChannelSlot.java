/*
 * A slot refers to a channel. Plain slots start at 0 and report the channel's current width, while
 * SizedSlot fixes its own start and width when built.
 */
package lorviDex.channels3;

public class ChannelSlot
{
  public final Channel channel;
  
  public int getStart()
  {
    return 0;
  }
  
  public int getWidth()
  {
    return channel.width;
  }
  
  
  public ChannelSlot(Channel channel)
  {
    this.channel = channel;
  }
  
  
  public static final class SizedSlot extends ChannelSlot
  {
    private final int start;
    private final int width;
    
    
    public SizedSlot(Channel channel, int width, int start)
    {
      super(channel);
      this.width = width;
      this.start = start;
    }
    
    
    @Override
    public final int getStart()
    {
      return start;
    }
    
    
    @Override
    public final int getWidth()
    {
      return width;
    }
  }
}
