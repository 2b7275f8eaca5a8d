/*
 * Abstract option provider for input routing. createBinding wraps the provider in an InputRouting,
 * whose constructor calls buildInputList with the view's first strip. Subclasses that keep both
 * defaults therefore get one USB group whose size depends on whether the strip's target is stereo.
 */
package lorviDex.inputmap;

import lorviDex.binding.Binding;
import lorviDex.channel6.DataSource;
import lorviDex.options.GroupList;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.options.OptionSource.Provider;
import lorviDex.strips.ChannelStrip;
import lorviDex.format.Format;
import lorviDex.context.Context;

public abstract class InputMapBase extends Provider
{
	@Override public Binding createBinding(DataSource<?> viewSource, Context viewContext)
	{
		return new InputRouting(viewSource, viewContext, this);
	}

	/**
	 * Builds a fresh list on each call, with one USB group. A stereo target gets 9 items with
	 * values 0-8 and labels from Format.format. A mono target gets 18 items with values 0-17,
	 * labelled 1 to 18.
	 */
	public GroupList<OptionItem> buildInputList(ChannelStrip strip)
	{
		GroupList<OptionItem> groups = new GroupList<OptionItem>();

		OptionGroup routing;
		groups.add(routing = new OptionGroup<OptionItem>("USB", 0, "U"));

		if(strip.target.stereo)
		{
			for(int i = 0; i < 9; i++) routing.items.add(new OptionItem(i, Format.format(i + 1, 0, 2)));
		}
		else
		{
			for(int i = 0; i < 18; i++) routing.items.add(new OptionItem(i, String.valueOf(i + 1)));
		}
		return groups;
	}
}
