package lorviDex.layout;

import lorviDex.channels3.Channel;

/**
 * One place of a strip layout that a channel type fills: the channel type and as many strips as
 * it has channels.
 */
public class Slot {
    public final Channel channel;

    public Slot(Channel channel) {
        this.channel = channel;
    }

    /** Strips the slot takes: the width of its channel type. */
    public int getWidth() {
        return channel.width;
    }
}
