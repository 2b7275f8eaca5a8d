/*
 * An option group whose items are built once, at construction, from the entries a subclass
 * returns. Each item is numbered by position and labelled with the entry's text, and the group
 * holds the parameter carrying the selected source.
 */
package lorviDex.outputs;

import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.param.Parameter;
import lorviDex.sources.SourceEntry;

public abstract class SourceOptionList extends OptionGroup<OptionItem>
{
	public final Parameter<Integer> source;

	public SourceOptionList(String key, int name, Parameter<Integer> location)
	{
		super(key, name);

		this.source = location;

		// Because this runs inside the constructor, getEntries executes before subclass field
		// initialisers.
		populateItems();
	}

	public void populateItems()
	{
		int index = 0;
		for (final SourceEntry location : this.getEntries())
			items.add(new OptionItem(index++, location.toString()));
	}

	protected abstract SourceEntry[] getEntries();
}
