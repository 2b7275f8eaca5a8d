/*
 * Reads sixty Channel records back to back from one reader and stores them in stream order.
 */
package lorviDex.animation;

import lorviDex.io.DataBuffer;

public final class ChannelSet {
    public final Channel[] channels;

    public ChannelSet(DataBuffer reader) {
        this.channels = new Channel[60];
        for (int channel = 0; channel < channels.length; channel++) {
            this.channels[channel] = new Channel(reader);
        }
    }
}
