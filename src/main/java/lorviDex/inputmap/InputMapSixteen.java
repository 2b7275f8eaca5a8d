/*
 * Input map with an Off choice and inputs 1-16 in two groups of eight (values 0-15). The list is
 * built once in the constructor and getGroups returns it for every routing value.
 */
package lorviDex.inputmap;

import lorviDex.options.GroupList;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;

public class InputMapSixteen extends InputMapBase
{
	private final GroupList<OptionItem> inputs;

	public InputMapSixteen()
	{
		GroupList<OptionItem> groups = new GroupList<OptionItem>();

		OptionGroup dis = new OptionGroup<OptionItem>("Off", 0);
		// Off takes value 16, the value right after the last input index 15.
		dis.items.add(new OptionItem(16, "Off"));
		groups.add(dis);

		OptionGroup ins1 = new OptionGroup<OptionItem>("In 1-8", 0, "In");
		for(int i = 0; i < 8; i++) ins1.items.add(new OptionItem(i, String.valueOf(i + 1)));
		groups.add(ins1);

		OptionGroup ins2 = new OptionGroup<OptionItem>("In 9-16", 0, "In");
		for(int i = 8; i < 16; i++) ins2.items.add(new OptionItem(i, String.valueOf(i + 1)));
		groups.add(ins2);

		inputs = groups;
	}

	/**
	 * Every caller receives the same list instance, and routing is not used.
	 */
	@Override public final GroupList<OptionItem> getGroups(int routing)
	{
		return inputs;
	}
}
