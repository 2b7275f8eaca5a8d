package lorviDex.strips;

import lorviDex.channels3.Channel;

public final class RouteTarget
{
    /**
     * current starts equal to index. Only current, label and selected can change.
     */
    public RouteTarget(final int index, final Channel channel) {
        this.index = index;
        this.id = index;
        this.color = index;
        this.number = index;
        this.bus = index;
        this.current = index;
        this.channel = channel;
        this.group = channel;
        this.type = channel;
        this.stereo = channel != null && channel.isStereo();
        this.paired = this.stereo;
    }
    
    public final int index;
    /** The same as index, under the name some callers use. */
    public final int id;
    /** The same as index: the number a choice list of strips stores for the target. */
    public final int color;
    /** The same as index: the number the console's routing messages address the strip by. */
    public final int number;
    /** The same as index: the number a send to the target has as its bus ({@code SendItem.busIndex}). */
    public final int bus;
    public final Channel channel;
    /** The same as channel: the channel type whose range holds the target. */
    public final Channel group;
    /** The same as channel, under the name the web API uses. */
    public final Channel type;
    /** Whether the channel type of the target is stereo. */
    public final boolean stereo;
    /** Whether the target is a pair of console channels (left and right); the same as stereo. */
    public final boolean paired;
    public String label;
    /** Whether the target is left out of the lists that offer strips to choose from. */
    public boolean hidden;
    public int current;
    public boolean selected;
}
