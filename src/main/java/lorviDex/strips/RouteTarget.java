package lorviDex.strips;

import lorviDex.channels3.Channel;

public final class RouteTarget
{
    /**
     * current starts equal to index. Only current, label and selected can change.
     */
    public RouteTarget(final int index, final Channel channel) {
        this.index = index;
        this.current = index;
        this.channel = channel;
    }
    
    public final int index;
    public final Channel channel;
    public String label;
    public int current;
    public boolean selected;
}
