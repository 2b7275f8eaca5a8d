/*
 * Builds five indexed banks of output channels, each with its own address prefix and menu key: 16
 * main outputs with delay, 6 aux, 2 AES, 16 P16 and 2 USB recording outputs. It also supplies the
 * option list used to choose an output's source. That list is assembled in a fixed order so that
 * each option's id equals its position. The class also returns fixed name tables for tap points
 * and output labels.
 */
package lorviDex.outputs;

import lorviDex.channel6.DataSource;
import lorviDex.control.ControlRegistry;
import lorviDex.host.HostConfig;
import lorviDex.itemtree.MenuItem;
import lorviDex.menu.IndexedNode;
import lorviDex.options.OptionItem;
import lorviDex.strips.ChannelStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * The {@link OutputSources} class holds the banks of output channels and provides the source options for
 * the {@link OutputChannel} instances.
 */

public class OutputSources extends OutputSourcesBase
{
	/**
	 * Every bank follows the same steps: create the channels, wrap them with of(), set the menu
	 * item's key, make it non-checkable and pinned, then add it as a child.
	 */
	public OutputSources(HostConfig host, final ControlRegistry controls, boolean listen)
	{
		{
			// Only the main bank uses MainOutputChannel, which gives each of its outputs a delay
			// section.
			final MainOutputChannel channels[] = new MainOutputChannel[16];
			for (int i = 0; i < channels.length; ++i)
				channels[i] = new MainOutputChannel("/outputs/main/", i, host, controls, listen);

			final IndexedNode node = of(channels);
			final MenuItem item = node.asItem();
			item.key = "mainOut";
			item.setCheckable(false).setPinned();
			addChild(node, false);
		}
		{
			final OutputChannel channels[] = new OutputChannel[6];
			for (int i = 0; i < channels.length; ++i)
				channels[i] = new OutputChannel("/outputs/aux/", i, host, controls, listen);

			final IndexedNode node = of(channels);
			final MenuItem item = node.asItem();
			item.key = "auxOut";
			item.setCheckable(false).setPinned();
			addChild(node, false);
		}
		{
			final OutputChannel channels[] = new OutputChannel[2];
			for (int i = 0; i < channels.length; ++i)
				channels[i] = new OutputChannel("/outputs/aes/", i, host, controls, listen);

			final IndexedNode node = of(channels);
			final MenuItem item = node.asItem();
			item.key = "aesOut";
			item.setCheckable(false).setPinned();
			addChild(node, false);
		}
		{
			final OutputChannel channels[] = new OutputChannel[16];
			for (int i = 0; i < channels.length; ++i)
				channels[i] = new OutputChannel("/outputs/p16/", i, host, controls, listen);

			final IndexedNode node = of(channels);
			final MenuItem item = node.asItem();
			item.key = "ultranetOut";
			item.setCheckable(false).setPinned();
			addChild(node, false);
		}
		{
			final OutputChannel channels[] = new OutputChannel[2];
			for (int i = 0; i < channels.length; ++i)
				channels[i] = new OutputChannel("/outputs/rec/", i, host, controls, listen);

			final IndexedNode node = of(channels);
			final MenuItem item = node.asItem();
			item.key = "usbOut";
			item.setCheckable(false).setPinned();
			addChild(node, false);
		}
	}

	@Override
	public final OptionItem[] getItems(DataSource<?> data)
	{
		// Ids come from id++ in insertion order, so each option's id equals its index in the
		// returned array. Inserting or reordering entries shifts every later id.
		int id = 0;

		// Strips 70 and 71 supply the main-bus entries below.
		final ChannelStrip main[] = new ChannelStrip[4];
		main[0] = data.strips[70];
		main[1] = data.strips[71];

		final List<OptionItem> items = new ArrayList<>();
		items.add(new OptionItem(id++, "OFF"));

		{
			final OptionItem item = new OptionItem(id++, "Main L");
			item.channel = main[0];
			items.add(item);
		}
		{
			final OptionItem item = new OptionItem(id++, "Main R");
			item.channel = main[0];
			items.add(item);
		}
		{
			final OptionItem item = new OptionItem(id++, "Main M/C");
			item.channel = main[1];
			items.add(item);
		}

		// Strips 48 to 63 and then 64 to 69 get empty labels, with ids 4 to 19 and 20 to 25, after
		// OFF at 0 and the three main entries at 1 to 3.
		for (int i = 48; i < 64; ++i)
			items.add(newOutputItem(id++, data.strips[i], ""));

		for (int i = 64; i < 70; ++i)
			items.add(newOutputItem(id++, data.strips[i], ""));

		// Strips 0 to 31 and 32 to 39 get the "DirOut " label, with ids 26 to 57 and 58 to 65.
		for (int i = 0; i < 32; ++i)
			items.add(newOutputItem(id++, data.strips[i], "DirOut "));

		for (int i = 32; i < 40; ++i)
			items.add(newOutputItem(id++, data.strips[i], "DirOut "));

		// The Fx entries carry no strip; i runs from 1 to 4, giving "DirOut Fx 1L" through "DirOut
		// Fx 4R" with ids 66 to 73.
		for (int i = 1; i <= 4; ++i)
		{
			items.add(new OptionItem(id++, "DirOut Fx " + i + "L"));
			items.add(new OptionItem(id++, "DirOut Fx " + i + "R"));
		}

		// Monitor L, Monitor R and Talkback close the list at ids 74 to 76, making 77 options in
		// all.
		items.add(new OptionItem(id++, "Monitor L"));
		items.add(new OptionItem(id++, "Monitor R"));
		items.add(new OptionItem(id++, "Talkback"));

		return items.toArray(new OptionItem[items.size()]);
	}

	@Override
	public final OptionItem[] getInsertItems(DataSource<?> data)
	{
		// getItems builds fresh items on each call, so relabelling entry 0 from "OFF" to "Insert"
		// here does not alter arrays returned to other callers.
		final OptionItem[] items = getItems(data);
		items[0].label = "Insert";
		return items;
	}

	private static OptionItem newOutputItem(int id, ChannelStrip s, String prepend)
	{
		// prepend becomes the whole label, either empty or "DirOut ", and the strip is attached as
		// the item's channel.
		final OptionItem item = new OptionItem(id, prepend);
		item.channel = s;
		return item;
	}

	/**
	 * Four tap points here, unlike the nine-entry monitor override.
	 */
	@Override
	public String[] getPrePostNames()
	{
		return new String[]
		{
				"Pre EQ", "Post EQ", "Pre Fader", "Post Fader"
		};
	}

	@Override
	public final String[] getOutputNames()
	{
		// Sixteen names, matching the sixteen channels in the main bank.
		return new String[]
		{

				"Output 1", "Output 2", "Output 3",
				"Output 4", "Output 5", "Output 6",
				"Output 7", "Output 8", "Output 9",
				"Output 10", "Output 11", "Output 12",
				"Output 13", "Output 14", "Output 15",
				"Output 16"
		};
	}

	@Override
	public final String[] getAuxOutputNames()
	{
		// Six aux names followed by the two AES outputs, for eight entries.
		return new String[]
		{
				"Aux Out 1", "Aux Out 2", "Aux Out 3",
				"Aux Out 4", "Aux Out 5", "Aux Out 6",
				"AES L", "AES R",
		};
	}

	@Override
	public final String[] getUltranetNames()
	{
		// Delegates to the static table so the P16 names can also be read without an instance.
		return getP16OutputNames();
	}

	public static String[] getP16OutputNames()
	{
		return new String[]
		{
				"P16 Out 1", "P16 Out 2", "P16 Out 3",
				"P16 Out 4", "P16 Out 5", "P16 Out 6",
				"P16 Out 7", "P16 Out 8", "P16 Out 9",
				"P16 Out 10", "P16 Out 11", "P16 Out 12",
				"P16 Out 13", "P16 Out 14", "P16 Out 15",
				"P16 Out 16"
		};
	}
}
