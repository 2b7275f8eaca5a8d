package lorviDex.group;

import lorviDex.strips.ChannelStrip;

/**
 * A group of channel strips, such as the channels that can be linked to one another.
 *
 * @param <T> the kind of strip
 */
public class ChannelGroup<T extends ChannelStrip>
{
	public final T[] channels;

	public ChannelGroup(T[] channels)
	{
		this.channels = channels;
	}
}
