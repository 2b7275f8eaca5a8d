/*
 * Sixteen inputs in two groups of eight, plus a USB L/R pair at values 16 and 17, with Off at 18.
 * The list is built once. createBinding and buildInputList both return null, so getGroups is the
 * only source of choices for this map.
 */
package lorviDex.inputmap;

import lorviDex.binding.Binding;
import lorviDex.channel6.DataSource;
import lorviDex.options.GroupList;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.strips.ChannelStrip;
import lorviDex.context.Context;

public final class InputMapSixteenUsb extends InputMapBase
{
	private final GroupList<OptionItem> inputs;

	public InputMapSixteenUsb()
	{
		GroupList<OptionItem> groups = new GroupList<OptionItem>();

		OptionGroup dis = new OptionGroup<OptionItem>("Off", 0);
		// Off is 18, past the USB pair's 16 and 17.
		dis.items.add(new OptionItem(18, "Off"));
		groups.add(dis);

		OptionGroup ins1 = new OptionGroup<OptionItem>("In 1-8", 0, "In");
		for(int i = 0; i < 8; i++) ins1.items.add(new OptionItem(i, String.valueOf(i + 1)));
		groups.add(ins1);

		OptionGroup ins2 = new OptionGroup<OptionItem>("In 9-16", 0, "In");
		for(int i = 8; i < 16; i++) ins2.items.add(new OptionItem(i, String.valueOf(i + 1)));
		groups.add(ins2);

		OptionGroup usb = new OptionGroup<OptionItem>("USB", 0, "USB");
		usb.items.add(new OptionItem(16, "L"));
		usb.items.add(new OptionItem(17, "R"));
		groups.add(usb);

		inputs = groups;
	}

	/**
	 * No InputRouting is ever created for this map.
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
	 * InputMapSelector.getGroups calls this method instead of getGroups when the strip has a
	 * preamp and items are visible, so in that case the selector returns null.
	 */
	@Override public final GroupList<OptionItem> buildInputList(ChannelStrip strip)
	{
		return null;
	}
}
