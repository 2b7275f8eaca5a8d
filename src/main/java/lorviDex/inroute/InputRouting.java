/*
 * Builds one fixed list of source option groups for every input, and converts routing data between
 * raw bytes and channel strips. The constructor registers a router node and hands this object to a
 * ChannelBinder as both its parse handler and its write handler. The binder then calls parse with
 * incoming bytes and calls write to encode each strip's selected link. parse walks the input
 * strips in order, taking two bytes each and skipping two more for a paired strip. getGroups
 * returns the list built at construction, whatever type is asked for.
 */
package lorviDex.inroute;

import lorviDex.channels3.Channel;
import lorviDex.control.ControlRegistry;
import lorviDex.format.Format;
import lorviDex.fx.ChannelBinder;
import lorviDex.fx.RouterNode;
import lorviDex.gldbank.GldModuleBank;
import lorviDex.instrument.Instrument;
import lorviDex.qumixer.MixerChannel;
import lorviDex.options.GroupList;
import lorviDex.options.LinkBase;
import lorviDex.options.Listener;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.options.OptionSource;
import lorviDex.stream.ByteStream;
import lorviDex.strips.ChannelStrip;
import lorviDex.surface.CustomSurface;
import lorviDex.channel6.DataSource;

/**
 * Channel input routing and {@link OptionSource} for selecting
 * audio source parameters.
 */
@CustomSurface(name = "InRoute")
public final class InputRouting implements ChannelBinder.ParseHandler,
                                           ChannelBinder.WriteHandler, OptionSource
{
	/**
	 * Gives parse the strip array and ParamBuilder the mixer channel blocks listed as bus sources.
	 * It is assigned before any group is built because the builder reads it.
	 */
	private final DataSource<? extends MixerChannel> project;

	private static final String DISPLAY_NAME = "InputRouting";
	/**
	 * Number of input strips that parse reads, and the width given to the channel bound to the
	 * router.
	 */
	private static final int INPUT_COUNT = 46;
	/**
	 * Group value for the None choice; write handles it like SigGen, repeating a single pair for
	 * paired strips.
	 */
	private static final int NONE_GROUP_ID = 0x10;
	public static final int DSNAKE_TYPE = 1;
	public static final int LOCAL_TYPE = 0;
	/**
	 * 1st route param id
	 */
	public static final int FIRST_ROUTE_ID = 8;
	/**
	 * 2nd route param id
	 */
	public static final int SECOND_ROUTE_ID = FIRST_ROUTE_ID + 1;
	private static final int IO_TYPE = 2;
	/**
	 * SigGen group id
	 */
	static final int SIGGEN_GROUP_ID = 0xF;
	static final int SIGGEN_ITEM_ID = 9;

	/** Option groups offered as source for every input */
	public final GroupList<OptionItem> groups;
	final ChannelBinder router;

	public InputRouting(final Instrument mac, final ControlRegistry control,
			final GldModuleBank project)
	{
		this.project = project;
		// register router node for parsing and writing routing data
		final RouterNode holder = new RouterNode(
				control, mac.getPrefix() + "/" + mac.getRouterId(), 96);
		control.register(holder);
		// This object serves as both parse and write handler, so bytes the binder decodes come
		// back through parse and its encoding goes through write.
		router = new ChannelBinder(holder, 0, this, this);
		final Channel chInput = new Channel("", "", 0);
		chInput.width = INPUT_COUNT;
		// The bound channel spans all INPUT_COUNT inputs, the same strips that parse walks.
		router.bind(project, chInput);

		OptionGroup<OptionItem> parent;
		final GroupList<OptionItem> dataList = new GroupList<>();

		// none group
		parent = new OptionGroup<>("None", NONE_GROUP_ID);
		final OptionItem none = new OptionItem(0, "None");
		// None is the only item in its group and starts checked.
		none.checked = true;
		parent.items.add(none);
		dataList.add(parent);

		int id = 0;
		parent = new OptionGroup<>("dSnake", DSNAKE_TYPE, "dSnake");
		for (int i = 0; i < 24; i++)
			parent.items.add(new OptionItem(id++, Format.format(1 + i)));
		dataList.add(parent);

		parent = new OptionGroup<>("dSnake expander", DSNAKE_TYPE, "dSnakeExp");
		for (int i = 0; i < 8; i++)
			parent.items.add(new OptionItem(id++, Format.format(1 + i)));
		// Item ids in the expander group are not contiguous. After ids 24 to 31 (labels 1 to 8),
		// id jumps from 32 to 40, so labels 9 to 16 get ids 40 to 47.
		id += 8;
		for (int i = 8; i < 16; i++)
			parent.items.add(new OptionItem(id++, Format.format(1 + i)));
		// Stepping back 16 from 48 gives 32, so the Local 1 to 8 entries fill the skipped ids 32
		// to 39.
		id -= 16;
		for (int i = 0; i < 8; i++)
			parent.items.add(new OptionItem(id++, new StringBuilder("Local ").append(Format.format(1 + i)).toString()));
		dataList.add(parent);

		// Local items reuse ids 0 to 7, which dSnake also uses, but their group has the value
		// LOCAL_TYPE and their labels run 41 to 48.
		parent = new OptionGroup<>("Local", LOCAL_TYPE, "Local ");
		for (int i = 0; i < 8; i++)
			parent.items.add(new OptionItem(i, Format.format(41 + i)));
		dataList.add(parent);

		parent = new OptionGroup<>("I/O Port", IO_TYPE, "I/O ");
		for (int i = 0; i < 64; i++)
			parent.items.add(new OptionItem(i, Format.format(1 + i)));
		dataList.add(parent);

		final ParamBuilder pb = new ParamBuilder(this.project);

		// group A
		parent = pb.buildParams(8, this.project.mixer.groupA, false);
		// Each group bus block is marked primary; the aux block added straight after it is not.
		parent.primary = true;
		dataList.add(parent);
		dataList.add(pb.buildParams(9, this.project.mixer.auxA, false));

		// group B
		parent = pb.buildParams(10, this.project.mixer.groupB, false);
		parent.primary = true;
		dataList.add(parent);
		dataList.add(pb.buildParams(11, this.project.mixer.auxB, false));

		// main: L, R, C/M
		parent = new OptionGroup<>("Main", 12, "Main ");
		parent.items.add(new OptionItem(0, "L"));
		parent.items.add(new OptionItem(1, "R"));
		final OptionItem cm = new OptionItem(2, "C/M");
		// C/M is the only Main item flagged center-mono.
		cm.centerMono = true;
		parent.items.add(cm);
		dataList.add(parent);

		// group C
		parent = pb.buildParams(13, this.project.mixer.groupC, false);
		parent.primary = true;
		dataList.add(parent);
		dataList.add(pb.buildParams(14, this.project.mixer.auxC, false));

		// FX Racks
		parent = new OptionGroup<>("FX Racks", 0x18);
		// Slot ids run 0 to 63 across the eight racks: rack r and op o give id 8*r + o, with ops
		// labelled OP0 to OP7.
		int slotId = 0;
		for (int rack = 0; rack < 8; rack++)
		{
			final String name = new StringBuilder("FX ").append(1 + rack).toString();
			for (int op = 0; op < 8; op++)
				parent.items.add(new OptionItem(slotId++, name + " OP" + op));
		}
		dataList.add(parent);

		parent = new OptionGroup<>("SigGen", SIGGEN_GROUP_ID);
		final OptionItem signal = new OptionItem(SIGGEN_ITEM_ID, "SigGen");
		// SigGen has a single item, id 9, which starts checked.
		signal.checked = true;
		parent.items.add(signal);
		dataList.add(parent);

		// USB inputs
		parent = new OptionGroup<>("USB", LOCAL_TYPE);
		// The USB entries use ids 46 and 47 in a group whose value is LOCAL_TYPE.
		parent.items.add(new OptionItem(46, "USB 1"));
		parent.items.add(new OptionItem(47, "USB 2"));
		dataList.add(parent);

		groups = dataList;
	}

	/**
	 * Builds a fresh list with the same groups, ids, labels and flags as the constructor, reading
	 * project the same way.
	 */
	private GroupList<OptionItem> buildGroups()
	{
		OptionGroup<OptionItem> parent;
		final GroupList<OptionItem> dataList = new GroupList<>();

		// none group
		parent = new OptionGroup<>("None", NONE_GROUP_ID);
		final OptionItem none = new OptionItem(0, "None");
		none.checked = true;
		parent.items.add(none);
		dataList.add(parent);

		int id = 0;
		parent = new OptionGroup<>("dSnake", DSNAKE_TYPE, "dSnake");
		for (int i = 0; i < 24; i++)
			parent.items.add(new OptionItem(id++, Format.format(1 + i)));
		dataList.add(parent);

		parent = new OptionGroup<>("dSnake expander", DSNAKE_TYPE, "dSnakeExp");
		for (int i = 0; i < 8; i++)
			parent.items.add(new OptionItem(id++, Format.format(1 + i)));
		id += 8;
		for (int i = 8; i < 16; i++)
			parent.items.add(new OptionItem(id++, Format.format(1 + i)));
		id -= 16;
		for (int i = 0; i < 8; i++)
			parent.items.add(new OptionItem(id++, new StringBuilder("Local ").append(Format.format(1 + i)).toString()));
		dataList.add(parent);

		parent = new OptionGroup<>("Local", LOCAL_TYPE, "Local ");
		for (int i = 0; i < 8; i++)
			parent.items.add(new OptionItem(i, Format.format(41 + i)));
		dataList.add(parent);

		parent = new OptionGroup<>("I/O Port", IO_TYPE, "I/O ");
		for (int i = 0; i < 64; i++)
			parent.items.add(new OptionItem(i, Format.format(1 + i)));
		dataList.add(parent);

		final ParamBuilder pb = new ParamBuilder(this.project);

		// group A
		parent = pb.buildParams(8, this.project.mixer.groupA, false);
		parent.primary = true;
		dataList.add(parent);
		dataList.add(pb.buildParams(9, this.project.mixer.auxA, false));

		// group B
		parent = pb.buildParams(10, this.project.mixer.groupB, false);
		parent.primary = true;
		dataList.add(parent);
		dataList.add(pb.buildParams(11, this.project.mixer.auxB, false));

		// main: L, R, C/M
		parent = new OptionGroup<>("Main", 12, "Main ");
		parent.items.add(new OptionItem(0, "L"));
		parent.items.add(new OptionItem(1, "R"));
		final OptionItem cm = new OptionItem(2, "C/M");
		cm.centerMono = true;
		parent.items.add(cm);
		dataList.add(parent);

		// group C
		parent = pb.buildParams(13, this.project.mixer.groupC, false);
		parent.primary = true;
		dataList.add(parent);
		dataList.add(pb.buildParams(14, this.project.mixer.auxC, false));

		// FX Racks
		parent = new OptionGroup<>("FX Racks", 0x18);
		int slotId = 0;
		for (int rack = 0; rack < 8; rack++)
		{
			final String name = new StringBuilder("FX ").append(1 + rack).toString();
			for (int op = 0; op < 8; op++)
				parent.items.add(new OptionItem(slotId++, name + " OP" + op));
		}
		dataList.add(parent);

		parent = new OptionGroup<>("SigGen", SIGGEN_GROUP_ID);
		final OptionItem signal = new OptionItem(SIGGEN_ITEM_ID, "SigGen");
		signal.checked = true;
		parent.items.add(signal);
		dataList.add(parent);

		// USB inputs
		parent = new OptionGroup<>("USB", LOCAL_TYPE);
		parent.items.add(new OptionItem(46, "USB 1"));
		parent.items.add(new OptionItem(47, "USB 2"));
		dataList.add(parent);

		return dataList;
	}
	/** {@inheritDoc} */
	@Override
	public final void parse(final ChannelBinder router, final byte[] b)
	{
		// Bytes are read strictly in strip order, so b must hold two bytes per input plus two more
		// for each paired strip.
		final ByteStream reader = new ByteStream(b);
		ChannelStrip d;

		for (int i = 0; i < INPUT_COUNT; i++)
		{
			// Both bytes are masked to 0 to 255 before applyPair, so a byte 0x90 arrives as 144
			// rather than -112.
			final int a = reader.readByte() & 0xFF;
			final int h = reader.readByte() & 0xFF;
			d = this.project.strips[i];
			router.applyPair(d, a, h);
			// A paired strip carries a second slot; skipping its two bytes keeps the next strip
			// aligned on its own pair.
			if (d.target.paired)
				reader.skip(2);		// skip right slot
		}
	}
	/** {@inheritDoc} */
	@Override
	public final void write(final ByteStream dst, final LinkBase link,
			final ChannelStrip d)
	{
		// The item and group values are cast to int here, and each is cut to its low byte when
		// written.
		final int v = (int) link.item().getValue();
		final int k = (int) link.group().getValue();
		if (d.target.paired)
		{
			// SigGen and None each have one item, so a paired strip gets the same group/item pair
			// in both slots.
			if (k == SIGGEN_GROUP_ID || k == NONE_GROUP_ID)
			// sigGen/none have 1 param
			{
				dst.writeByte((byte) k);
				dst.writeByte((byte) v);
				// duplicate for right
				dst.writeByte((byte) k);
				dst.writeByte((byte) v);
				return;
			}

			int i = v;
			// Rounds the item down to even so the two slots form a left/right pair: item 5 writes
			// 4 then 5, and item 4 also writes 4 then 5.
			int n = i % 2 != 0 ? i - 1 : i;

			dst.writeByte((byte) k);
			dst.writeByte((byte) n++);

			dst.writeByte((byte) k);
			dst.writeByte((byte) n);
			return;
		}    // mono target
		// A mono strip takes one pair, group byte then item byte.
		dst.writeByte((byte) k);
		dst.writeByte((byte) v);
	}

	@Override
	public final GroupList<OptionItem> getGroups(final int type)
	{
		// The type argument is ignored, so every caller gets this same list instance.
		return groups;
	}
	@Override
	public final void addListener(final Listener callback) { }
	@Override
	public final void removeListener(final Listener callback) { }
	private static void initDefaults() { }
	@Override
	public final void refresh() { }
}
