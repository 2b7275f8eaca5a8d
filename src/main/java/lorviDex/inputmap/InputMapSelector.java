/*
 * Option selector for one channel strip. When the strip has a preamp and at least one item is
 * visible, it replaces the source's groups with the strip-specific list from
 * InputMapBase.buildInputList.
 */
package lorviDex.inputmap;

import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.options.GroupList;
import lorviDex.options.OptionItem;
import lorviDex.options.OptionSelector;
import lorviDex.options.OptionSource;
import lorviDex.strips.ChannelStrip;

public final class InputMapSelector extends OptionSelector
{
	private final DynamicsDevice dynamics;
	private final ChannelStrip channel;

	public InputMapSelector(OptionSource source, ChannelStrip target, int style)
	{
		super(source, target, style);

		channel = target;
		dynamics = channel.preamp;
	}

	/**
	 * The routing argument is ignored on the strip-specific path. The cast requires the source to
	 * be an InputMapBase, and maps whose buildInputList returns null make this method return null.
	 */
	@Override public final GroupList<OptionItem> getGroups(int routing)
	{
		final int width = visibleCount();
		if(dynamics == null || width <= 0) return source.getGroups(routing);

		return ((InputMapBase)source).buildInputList(channel);
	}
}
