/*
 * Like the sixteen-input map, but adds an Aux group whose L and R take values 16 and 17, which
 * moves Off to 18. The list is built once and returned for any routing. createBinding and
 * buildInputList are inherited, so a binding shows the base class's USB list rather than these
 * groups.
 */
package lorviDex.inputmap;

import lorviDex.options.GroupList;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;

public final class InputMapSixteenAux extends InputMapBase
{
	private final GroupList<OptionItem> inputs;

	public InputMapSixteenAux()
	{
		final GroupList<OptionItem> groups = new GroupList<OptionItem>();

		OptionGroup dis = new OptionGroup<OptionItem>("Off", 0);
		// Off is 18 because 16 and 17 belong to the Aux pair.
		dis.items.add(new OptionItem(18, "Off"));
		groups.add(dis);

		OptionGroup ins1 = new OptionGroup<OptionItem>("In 1-8", 0, "In");
		for(int i = 0; i < 8; i++) ins1.items.add(new OptionItem(i, String.valueOf(i + 1)));
		groups.add(ins1);

		OptionGroup ins2 = new OptionGroup<OptionItem>("In 9-16", 0, "In");
		for(int i = 8; i < 16; i++) ins2.items.add(new OptionItem(i, String.valueOf(i + 1)));
		groups.add(ins2);

		OptionGroup aux = new OptionGroup<OptionItem>("Aux", 0, "Aux");
		aux.items.add(new OptionItem(16, "L"));
		aux.items.add(new OptionItem(17, "R"));
		groups.add(aux);

		inputs = groups;
	}

	/**
	 * Returns the shared instance regardless of routing.
	 */
	@Override public final GroupList<OptionItem> getGroups(int routing)
	{
		return inputs;
	}
}
