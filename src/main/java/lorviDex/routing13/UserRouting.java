/*
 * Extends PlayRouting with 32 user input selectors under "/config/userrout/in/" and 48 output
 * selectors under "/config/userrout/out/". Each selector is registered for listening and grouped
 * under a pinned indexed menu node. Two item parsers write incoming values into those arrays by
 * one-based index. A static builder produces the grouped source list that selectors choose from.
 * Factory overrides supply the user-routing switch, knob and source-list types that the superclass
 * requests.
 */
package lorviDex.routing13;

import lorviDex.control.ControlRegistry;
import lorviDex.format.Format;
import lorviDex.host.MixerHost;
import lorviDex.itemtree.MenuItem;
import lorviDex.menu.IndexedNode;
import lorviDex.options.GroupList;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.outputs.SourceOptionList;
import lorviDex.param.Parameter;
import lorviDex.parse.ItemParser;
import lorviDex.meta.Nested;
import lorviDex.sources.ChannelSourceList;
import lorviDex.routes.AuxGroupOption;
import lorviDex.routes.InputGroupOption;
import lorviDex.sources.SourceEntry;
import lorviDex.sources.UserRoutingKnob;
import lorviDex.sources.UserRoutingSwitch;

import java.util.List;

public final class UserRouting extends PlayRouting
{
	/**
	 * Allocated with 32 slots by the field initialiser, which runs only after PlayRouting's
	 * constructor returns, so the array is null while that constructor executes.
	 */
	@Nested(depth = 1)
	public Parameter<Integer>[] userInputs = new Parameter[32];
	/**
	 * Allocated with 48 slots in the constructor body, and null before that point.
	 */
	@Nested(depth = 1)
	public Parameter<Integer>[] userOutputs;

	public UserRouting(MixerHost host, ControlRegistry controls)
	{
		super(host, controls);

		{
			final IndexedNode node = new IndexedNode();
			final MenuItem item = node.asItem();
			item.key = "userInputs";
			item.setCheckable(false).setPinned();

			for (int i = 0; i < this.userInputs.length; ++i)
			{
				// Addresses are one-based, so slot 0 becomes "/config/userrout/in/" followed by
				// the formatted 1. Every value starts at 0.
				final Parameter parameter = host.parameters.create("/config/userrout/in/" + Format.format(i + 1), 0);
				controls.register(parameter, true);

				node.bind("", parameter);
				this.userInputs[i] = parameter;
			}

			this.addChild(node, false);
		}
		{
			this.userOutputs = new Parameter[48];

			final IndexedNode node = new IndexedNode();
			final MenuItem item = node.asItem();
			item.key = "userOutputs";
			item.setCheckable(false).setPinned();

			for (int i = 0; i < this.userOutputs.length; ++i)
			{
				final Parameter parameter = host.parameters.create("/config/userrout/out/" + Format.format(i + 1), 0);
				controls.register(parameter, true);

				node.bind("", parameter);
				this.userOutputs[i] = parameter;
			}

			this.addChild(node, false);
		}

		controls.addHandler(new ItemParser("/config/userrout/in", (index, value) ->
		{
			// The parser's key is one-based, and pre-decrementing maps key 1 to slot 0. Key 0 and
			// keys above 32 are dropped.
			if (--index >= 0 && index < this.userInputs.length)
			{
				try
				{
					this.userInputs[index].set(Integer.parseInt(value), null);
				}
				catch (final NumberFormatException exc)
				{
					// malformed values are ignored
				}
			}
		}));

		controls.addHandler(new ItemParser("/config/userrout/out", (index, value) ->
		{
			// This is the same mapping as for inputs, bounded by 48 slots.
			if (--index >= 0 && index < this.userOutputs.length)
			{
				try
				{
					this.userOutputs[index].set(Integer.parseInt(value), null);
				}
				catch (final NumberFormatException exc)
				{
					// malformed values are ignored
				}
			}
		}));
	}

	@Override
	public final List<OptionItem> listItems(boolean pre)
	{
		// Starts from a fresh channel source list with no location and the argument 4.
		final List<OptionItem> items = new ChannelSourceList("", 0, null, 4).items;

		// Removing at a rising index while the list shrinks deletes every other original element.
		// With a, b, c, d, pre keeps b and d; otherwise the loop keeps a and c.
		for (int i = pre ? 0 : 1, to = (items.size() / 2) + (pre ? 0 : 1); i < to; ++i)
			items.remove(i);

		return items;
	}

	/**
	 * The factory overrides pass this instance along with the superclass's arguments.
	 */
	@Override
	protected final InputGroupOption createSwitch(String name, int key, Parameter<Parameter<Integer>[]> func)
	{
		return new UserRoutingSwitch(this, name, key, func);
	}

	@Override
	protected final AuxGroupOption createKnob(String name, int key, Parameter<Parameter<Integer>[]> func)
	{
		return new UserRoutingKnob(this, name, key, func);
	}

	/**
	 * Ids run continuously across groups: Off is 0, Local 1 to 32, AES50-A 33 to 80, AES50-B 81 to
	 * 128, Card 129 to 160 and AuxIn 161 to 168.
	 */
	public static GroupList<OptionItem> createSources()
	{
		final GroupList<OptionItem> sources = new GroupList<>();

		int id = 0;

		// Off

		{
			final OptionGroup<OptionItem> g = new OptionGroup<>("Off", 0);
			g.items.add(new OptionItem(id, "Off"));
			sources.add(g);
		}

		// The Off block uses id 0 without incrementing it, so this step moves past it.
		id++;

		// Local

		{
			final OptionGroup<OptionItem> g = new OptionGroup<>("Local", 1);
			for (int i = 0; i < 32; ++i)
			{
				final OptionItem item = new OptionItem(id++, String.valueOf(i + 1));
				g.items.add(item);
			}
			sources.add(g);
		}

		// AES50-A

		{
			final OptionGroup<OptionItem> g = new OptionGroup<>("AES50-A", 2);
			for (int i = 0; i < 48; ++i)
			{
				final OptionItem item = new OptionItem(id++, String.valueOf(i + 1));
				g.items.add(item);
			}
			sources.add(g);
		}

		// AES50-B

		{
			final OptionGroup g = new OptionGroup("AES50-B", 3);
			for (int i = 0; i < 48; ++i)
			{
				final OptionItem item = new OptionItem(id++, String.valueOf(i + 1));
				g.items.add(item);
			}
			sources.add(g);
		}

		// Card

		{
			final OptionGroup g = new OptionGroup("CardIn", 4);
			for (int i = 0; i < 32; ++i)
			{
				final OptionItem item = new OptionItem(id++, String.valueOf(i + 1));
				g.items.add(item);
			}
			sources.add(g);
		}

		// AuxIn

		{
			// Aux labels come from label(i) on an AuxInputRange for i from 0 to 7, rather than
			// from plain numbers.
			final SourceEntry range = new InputRouting.AuxInputRange(0, 8);

			final OptionGroup<OptionItem> g = new OptionGroup<>("AuxIn", 5);
			for (int i = 0; i < 8; ++i)
			{
				final OptionItem item = new OptionItem(id++, range.label(i));
				g.items.add(item);
			}
			sources.add(g);
		}

		return sources;
	}

	@Override
	protected final SourceOptionList createItem(String name, int key, Parameter<Integer> location)
	{
		// User routing's source lists pass 8 to this constructor, where listItems passes 4.
		return new ChannelSourceList(name, key, location, 8);
	}
}
