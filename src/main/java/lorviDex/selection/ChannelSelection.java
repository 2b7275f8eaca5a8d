package lorviDex.selection;

import lorviDex.channel15.ChannelLinkState;
import lorviDex.group.ChannelGroup;
import lorviDex.observable.Observables;
import lorviDex.param.ParameterListener;
import lorviDex.strips.ChannelStrip;

/**
 * Which channel of a group holds one link group index: the value is that channel's place among
 * the group's linked channels, counted from 1 (0 while no channel holds it), and
 * {@link #selected} is the channel. It follows the link group of every linked channel.
 */
public final class ChannelSelection extends Observables<Integer> implements ParameterListener<Integer>
{
	private final ChannelGroup<?> group;
	private final int index;
	/** The channel that holds the index, or null. */
	public ChannelStrip selected;

	public ChannelSelection(ChannelGroup<?> group, int index)
	{
		super(0);
		this.group = group;
		this.index = index;
		for (ChannelStrip m : group.channels)
		{
			if (m.link instanceof ChannelLinkState && ((ChannelLinkState) m.link).groupId != null)
				((ChannelLinkState) m.link).groupId.addListener(this);
		}
		update(null);
	}

	@Override
	public void dataChanged(Integer value, Object source)
	{
		update(source);
	}

	private void update(Object source)
	{
		ChannelStrip found = null;
		int place = 0;
		for (int i = 0, idx = 1; i < group.channels.length; i++)
		{
			ChannelStrip m = group.channels[i];
			if (m.link == null)
				continue;
			if (found == null && m.link instanceof ChannelLinkState)
			{
				Integer held = ((ChannelLinkState) m.link).groupId == null ? null
						: ((ChannelLinkState) m.link).groupId.getValue();
				if (held != null && held == index)
				{
					found = m;
					place = idx;
				}
			}
			idx++;
		}
		selected = found;
		super.setValue(place, source);
	}

	/** Stops following the channels' link groups. */
	public void dispose()
	{
		for (ChannelStrip m : group.channels)
		{
			if (m.link instanceof ChannelLinkState && ((ChannelLinkState) m.link).groupId != null)
				((ChannelLinkState) m.link).groupId.removeListener(this);
		}
	}
}
