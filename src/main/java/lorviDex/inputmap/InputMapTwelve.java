/*
 * Twelve inputs in two groups of six with values 0-11, a USB L/R pair at 16 and 17, and Off at 18,
 * so values 12 to 15 are never offered. The list is built once. createBinding and buildInputList
 * return null, leaving getGroups as the only source of choices.
 */
package lorviDex.inputmap;

import lorviDex.binding.Binding;
import lorviDex.channel6.DataSource;
import lorviDex.options.GroupList;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.strips.ChannelStrip;
import lorviDex.context.Context;

public final class InputMapTwelve extends InputMapBase
{
	private final GroupList<OptionItem> inputs;

	public InputMapTwelve()
	{
		GroupList<OptionItem> groups = new GroupList<OptionItem>();

		OptionGroup dis = new OptionGroup<OptionItem>("Off", 0, "");
		dis.items.add(new OptionItem(18, "Off"));
		groups.add(dis);

		OptionGroup ins1 = new OptionGroup<OptionItem>("In 1-6", 0, "In");
		for(int i = 0; i < 6; i++) ins1.items.add(new OptionItem(i, String.valueOf(i + 1)));
		groups.add(ins1);

		OptionGroup ins2 = new OptionGroup<OptionItem>("In 7-12", 0, "In");
		for(int i = 6; i < 12; i++) ins2.items.add(new OptionItem(i, String.valueOf(i + 1)));
		groups.add(ins2);

		OptionGroup usb = new OptionGroup<OptionItem>("USB", 0, "USB");
		// USB keeps values 16 and 17 as in the sixteen-input USB map, leaving a gap after input
		// index 11.
		usb.items.add(new OptionItem(16, "L"));
		usb.items.add(new OptionItem(17, "R"));
		groups.add(usb);

		inputs = groups;
	}

	/**
	 * Returns null, so no InputRouting binding exists for this map.
	 */
	@Override public final Binding createBinding(DataSource<?> viewSource, Context viewContext)
	{
		return null;
	}

	@Override public final GroupList<OptionItem> getGroups(int routing)
	{
		return inputs;
	}

	/**
	 * With a preamp and visible items, InputMapSelector.getGroups calls this method, so in that
	 * case the selector gets null.
	 */
	@Override public final GroupList<OptionItem> buildInputList(ChannelStrip strip)
	{
		return null;
	}
}
