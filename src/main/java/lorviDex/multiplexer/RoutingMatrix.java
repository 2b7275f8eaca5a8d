/*
 * Models a routing matrix of output pins and the menus used to pick what feeds each pin. The
 * constructor creates named pin refs for each port family from fixed id bases and keeps them in an
 * ordered list of lists. route searches those lists for a pin id and writes a source type and
 * value to that pin. The source tree is built once in the constructor. Output menus are built from
 * the stored mixer data, with direct and mix targets encoded as a strip target id plus a high-bit
 * side flag.
 */
package lorviDex.multiplexer;

import lorviDex.format.Format;
import lorviDex.channel6.DataSource;
import lorviDex.strips.ChannelStrip;
import lorviDex.channels3.Channel;
import lorviDex.audio.AudioContext;
import lorviDex.options.GroupList;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.menu.RoutePicker;
import lorviDex.options.OptionSource;
import lorviDex.options.Ref;
import lorviDex.surface.CustomSurface;

import java.util.ArrayList;
import java.util.List;

@CustomSurface(key = "ir")
public class RoutingMatrix extends OptionSource.ChannelBase
{
	public static final int FX_SEND_BASE = 48;
	public static final int LOCAL_BASE = 6656;
	public static final int SLINK_BASE = 7168;
	public static final int ME_BASE = 6932;
	public static final int USB_BASE = 7424;
	public static final int IO_BASE = 7680;
	public static final int BUS_AB_BASE = 6688;
	public static final int AES_BASE = 6696;
	public static final int OFF_VALUE = 0;
	public static final int LOCAL_TYPE = 1;
	public static final int SLINK_TYPE = 2;
	public static final int USB_TYPE = 3;
	public static final int IO_TYPE = 4;
	public static final int INPUT_TYPE = 5;
	public static final int DIRECT_OUT_TYPE = 15;
	public static final int FX_SEND_TYPE = 21;
	public static final int FX_RETURN_TYPE = 22;
	public static final int PAFL_VALUE = 26;
	public static final int MIX_VALUE = 28;
	public static final int MAIN_VALUE = 29;
	public static final int MATRIX_VALUE = 30;
	public static final int MONITOR_VALUE = 43;
	public static final int FX_SEND_VALUE_BASE = 24;
	public static final int TALK_VALUE = 58;
	public static final int BUS_VALUE = 32;
	public static final int GROUP_VALUE = 27;
	public static final int SLINK_COUNT = 128;
	public static final int IO_COUNT = 128;
	public static final int USB_COUNT = 32;
	/**
	 * These aliases tie menu group types to applyRoute: 16 and 23 are the types that fold down to
	 * 15 and 22, with the value's high bit set.
	 */
	static final int OUTPUT_TYPE_FLAG = DIRECT_OUT_TYPE;
	static final int MIX_TYPE_FLAG = 16;
	static final int FX_RETURN_FLAG = FX_RETURN_TYPE;
	static final int FX_RETURN_MASK = FX_RETURN_FLAG + 1;
	static final int MONITOR_FLAG = 17;
	public static final int LOCAL_PORT_BASE = LOCAL_BASE;
	public static final int MAX_ROUTE = 31;
	public final GroupList<OptionItem> sourceTree;
	/**
	 * Number of local pins, kept apart from the count used for the Local source menu.
	 */
	public final int localCount;
	/**
	 * route searches these lists in insertion order: local, A/B, AES, SLink, ME, USB, IO.
	 */
	public final List<List<Ref>> busLists;
	public final List<Ref> localPins;
	public final List<Ref> busPins;
	public final List<Ref> aesPins;
	public final List<Ref> slinkPins;
	public final List<Ref> mePins;
	public final List<Ref> ioPins;
	public final List<Ref> usbPins;
	/**
	 * The audio context passed to the constructor; buildOutputMenu reads the mixer's strips from
	 * it.
	 */
	private DataSource<?> channelStrip;

	public RoutingMatrix(int localMenuCount, int localCount, AudioContext channelBus)
	{
		this.busLists = new ArrayList<>();
		this.localPins = new ArrayList<>();
		this.busPins = new ArrayList<>();
		this.aesPins = new ArrayList<>();
		this.slinkPins = new ArrayList<>();
		this.mePins = new ArrayList<>();
		this.ioPins = new ArrayList<>();
		this.usbPins = new ArrayList<>();
		this.channelStrip = channelBus;
		this.localCount = localCount;
		this.sourceTree = buildSourceMenu(localMenuCount);
		for (int localIndex = 0; localIndex < localCount; localIndex++)
		{
			// Ids run up from LOCAL_BASE and names start from 1, so localIndex 0 gives id 6656,
			// "Local 1"; local ids stay below the A/B ids at 6688 only while localCount is at most
			// 32.
			this.localPins.add(Ref.create(LOCAL_BASE + localIndex, "Local " + (localIndex + 1)));
		}
		this.busLists.add(this.localPins);
		this.busPins.add(Ref.create(BUS_AB_BASE, "A"));
		this.busPins.add(Ref.create(BUS_AB_BASE + 1, "B"));
		this.busLists.add(this.busPins);
		this.aesPins.add(Ref.create(AES_BASE, "AES L"));
		this.aesPins.add(Ref.create(AES_BASE + 1, "AES R"));
		this.busLists.add(this.aesPins);
		for (int slinkIndex = 0; slinkIndex < SLINK_COUNT; ++slinkIndex)
		{
			this.slinkPins.add(Ref.create(SLINK_BASE + slinkIndex, "SLink " + (slinkIndex + 1)));
		}
		this.busLists.add(this.slinkPins);
		// 40 ME pins, ids 6932 to 6971.
		for (int meIndex = 0; meIndex < 40; ++meIndex)
		{
			this.mePins.add(Ref.create(ME_BASE + meIndex, "ME " + (meIndex + 1)));
		}
		this.busLists.add(this.mePins);
		for (int usbIndex = 0; usbIndex < 32; ++usbIndex)
		{
			this.usbPins.add(Ref.create(USB_BASE + usbIndex, "USB " + (usbIndex + 1)));
		}
		this.busLists.add(this.usbPins);
		for (int ioIndex = 0; ioIndex < IO_COUNT; ++ioIndex)
		{
			this.ioPins.add(Ref.create(IO_BASE + ioIndex, "IO " + (ioIndex + 1)));
		}
		this.busLists.add(this.ioPins);
	}

	/**
	 * Only the first matching pin is set; once a match is found, later lists are skipped, and an
	 * unknown id changes nothing. For example, 7170 lies in the SLink range and sets "SLink 3"
	 * (7168 + 2).
	 */
	public final void route(int routeSourceId, int sourceType, int valueLow)
	{
		for (List<Ref> routeList : this.busLists)
		{
			if (applyRouteToMatching(routeList, routeSourceId, sourceType, valueLow) != false)
			{
				break;
			}
		}
	}

	/**
	 * Builds a one-group menu for a single FX send. The strip at fxSend.start plus sendIndex
	 * supplies the label and is attached to the item. The item's value is 24 plus sendIndex, e.g.
	 * 25 for sendIndex 1.
	 */
	public static GroupList<OptionItem> fxSendMenu(DataSource<?> data, int sendIndex)
	{
		GroupList<OptionItem> menu = new GroupList<>();
		OptionGroup<OptionItem> group = new OptionGroup<>("FX Send", FX_SEND_TYPE);
		ChannelStrip strip = data.strips[data.mixer.fxSend.start + sendIndex];
		OptionItem fxItem;
		(fxItem = new OptionItem(FX_SEND_VALUE_BASE + sendIndex, strip.config.nameValue.asText())).strip = strip;
		group.items.add(fxItem);
		menu.addGroup(group);
		return menu;
	}

	public final GroupList<OptionItem> directOutMenu(DataSource<?> data)
	{
		GroupList<OptionItem> menu = new GroupList<>();
		// Group, Mix, Main and Matrix come before the Direct out inputs here, while inputMenu puts
		// its Input group first.
		addGroupMenus(menu, data, DIRECT_OUT_TYPE);
		OptionGroup<OptionItem> group = new OptionGroup("Direct out", DIRECT_OUT_TYPE);
		addChannels(group, data, data.mixer.input);
		menu.addGroup(group);
		return menu;
	}

	public final GroupList<OptionItem> inputMenu(DataSource<?> data)
	{
		GroupList<OptionItem> menu = new GroupList<>();
		OptionGroup<OptionItem> group = new OptionGroup("Input", INPUT_TYPE);
		addChannels(group, data, data.mixer.input);
		menu.addGroup(group);
		addGroupMenus(menu, data, INPUT_TYPE);
		return menu;
	}

	private void addGroupMenus(GroupList<OptionItem> menu, DataSource<?> data, int channelType)
	{
		// Each of the four groups takes the caller's type, so the same strips appear under
		// DIRECT_OUT_TYPE or INPUT_TYPE.
		OptionGroup<OptionItem> group = new OptionGroup("Group", channelType);
		addChannels(group, data, data.mixer.group);
		menu.addGroup(group);
		group = new OptionGroup("Mix", channelType);
		addChannels(group, data, data.mixer.mix);
		menu.addGroup(group);
		group = new OptionGroup("Main", channelType);
		addChannels(group, data, data.mixer.main);
		menu.addGroup(group);
		group = new OptionGroup("Matrix", channelType);
		addChannels(group, data, data.mixer.matrix);
		menu.addGroup(group);
	}

	/**
	 * Local values run from 0 to channelCount-1 with labels from 1. The three stereo pairs then
	 * restart at 48 (St 1 L = 48 up to St 3 R = 53), and Talk is 58. Channel values stay clear of
	 * the stereo values only while channelCount is at most 48. SLink, USB and IO items are
	 * numbered from 0 within their own groups.
	 */
	private static GroupList<OptionItem> buildSourceMenu(int channelCount)
	{
		GroupList<OptionItem> groups = new GroupList<>();
		int index = 0;
		OptionGroup<OptionItem> offGroup = new OptionGroup("Off", OFF_VALUE);
		OptionItem offItem;
		(offItem = new OptionItem(0, "Off")).isDefault = true;
		offGroup.items.add(offItem);
		groups.addGroup(offGroup);
		OptionGroup<OptionItem> localGroup = new OptionGroup("Local", LOCAL_TYPE, "Local");
		int channel;
		for (channel = 0; channel < channelCount; channel++)
		{
			localGroup.items.add(new OptionItem(index++, Format.format(channel + 1)));
		}
		index = FX_SEND_BASE;
		for (channel = 0; channel < 3; channel++)
		{
			String stereoLabel = "St " + (channel + 1);
			localGroup.items.add(new OptionItem(index++, stereoLabel + " L"));
			localGroup.items.add(new OptionItem(index++, stereoLabel + " R"));
		}
		// Talk is marked default within the Local group, as Off is in its own group.
		OptionItem talkItem;
		(talkItem = new OptionItem(TALK_VALUE, "Talk")).isDefault = true;
		localGroup.items.add(talkItem);
		groups.addGroup(localGroup);
		OptionGroup<OptionItem> slinkGroup = new OptionGroup("SLink", SLINK_TYPE, "SLink");
		for (int slinkChannel = 0; slinkChannel < SLINK_COUNT; slinkChannel++)
		{
			slinkGroup.items.add(new OptionItem(slinkChannel, Format.format(slinkChannel + 1)));
		}
		groups.addGroup(slinkGroup);
		OptionGroup<OptionItem> usbGroup = new OptionGroup("USB", USB_TYPE, "USB");
		for (int usbChannel = 0; usbChannel < USB_COUNT; usbChannel++)
		{
			usbGroup.items.add(new OptionItem(usbChannel, Format.format(usbChannel + 1)));
		}
		groups.addGroup(usbGroup);
		OptionGroup<OptionItem> ioGroup = new OptionGroup("IO Port", IO_TYPE, "IO");
		for (int ioChannel = 0; ioChannel < IO_COUNT; ioChannel++)
		{
			ioGroup.items.add(new OptionItem(ioChannel, Format.format(ioChannel + 1)));
		}
		groups.addGroup(ioGroup);
		return groups;
	}

	/**
	 * Output choices for a pin. Direct out and Mix out share type 15 and differ only by strip
	 * target id. FX returns use type 22 with their route number, and the monitor group offers six
	 * fixed values, 0 to 5.
	 */
	private GroupList<OptionItem> buildOutputMenu()
	{
		GroupList<OptionItem> groups = new GroupList<>();
		OptionGroup<OptionItem> offGroup = new OptionGroup("Off", OFF_VALUE);
		OptionItem offItem;
		(offItem = new OptionItem(0, "Off")).isDefault = true;
		offGroup.items.add(offItem);
		groups.addGroup(offGroup);
		OptionGroup<OptionItem> directGroup = new OptionGroup("Direct out", OUTPUT_TYPE_FLAG, "IP");
		groups.addGroup(directGroup);
		addMixTargets(directGroup, this.channelStrip, this.channelStrip.mixer.input);
		OptionGroup<OptionItem> mixGroup = new OptionGroup("Mix out", OUTPUT_TYPE_FLAG, "Mix");
		groups.addGroup(mixGroup);
		addMixTargets(mixGroup, this.channelStrip, this.channelStrip.mixer.group);
		addMixTargets(mixGroup, this.channelStrip, this.channelStrip.mixer.mix);
		addMixTargets(mixGroup, this.channelStrip, this.channelStrip.mixer.main);
		addMixTargets(mixGroup, this.channelStrip, this.channelStrip.mixer.matrix);
		OptionGroup<OptionItem> fxGroup = new OptionGroup("FX Rtn", FX_RETURN_FLAG);
		groups.addGroup(fxGroup);
		// FX returns encode the route number rather than a strip target id.
		addChannels(fxGroup, this.channelStrip, this.channelStrip.mixer.fxReturn, route ->
		{
			int mappedValue = route.number;
			// side 1 is flagged in the high bit
			if (route.side == 1)
			{
				mappedValue |= 0x80000000;
			}
			return mappedValue;
		});
		OptionGroup<OptionItem> monitorGroup = new OptionGroup("Monitor", MONITOR_FLAG, "");
		groups.addGroup(monitorGroup);
		monitorGroup.items.add(new OptionItem(0, "PAFL L"));
		monitorGroup.items.add(new OptionItem(1, "PAFL R"));
		monitorGroup.items.add(new OptionItem(2, "Listen L"));
		monitorGroup.items.add(new OptionItem(3, "Listen R"));
		monitorGroup.items.add(new OptionItem(4, "Listen M"));
		monitorGroup.items.add(new OptionItem(5, "TB"));
		return groups;
	}

	private void addMixTargets(OptionGroup<OptionItem> group, DataSource<?> data, Channel channelRoutes)
	{
		addChannels(group, data, channelRoutes, route ->
		{
			// Example: target id 40 on side 1 encodes as 0x80000028, a negative int; applyRoute
			// sets the same high bit for types 16 and 23.
			int encodedValue = route.strip.target.id;
			// side 1 is flagged in the high bit
			if (route.side == 1)
			{
				encodedValue |= 0x80000000;
			}
			return encodedValue;
		});
	}

	@Override
	public final GroupList<OptionItem> getGroups(int category)
	{
		// The category is ignored; every call returns the tree built in the constructor.
		return this.sourceTree;
	}

	@Override
	public final RoutePicker.Entry[] getOutputNames()
	{
		return new RoutePicker.Entry[]{new RoutePicker.Entry("Local Out", 0), new RoutePicker.Entry("SLink Out", 1), new RoutePicker.Entry("ME", 2), new RoutePicker.Entry("USB Out", 3),
			new RoutePicker.Entry("I/O Port Out", 4)};
	}

	@Override
	public final RoutePicker getSourceSelector(int category)
	{
		// Categories match the indexes in getOutputNames: 1 is SLink, 2 is ME, 3 is USB and 4 is
		// the I/O port. Category 0 and any other value give the local, A/B and AES pins together,
		// in a new list on each call.
		switch (category)
		{
			case 1:
				return createMenu(this.slinkPins, this::buildOutputMenu);
			case 2:
				return createMenu(this.mePins, this::buildOutputMenu);
			case 3:
				return createMenu(this.usbPins, this::buildOutputMenu);
			case 4:
				return createMenu(this.ioPins, this::buildOutputMenu);
			default:
				List<Ref> routerMenu;
				(routerMenu = new ArrayList<>()).addAll(this.localPins);
				routerMenu.addAll(this.busPins);
				routerMenu.addAll(this.aesPins);
				return createMenu(routerMenu, this::buildOutputMenu);
		}
	}

	public static void applyRoute(Ref pin, int sourceId, int valueLow)
	{
		// Example: sourceId 16 with valueLow 5 writes source 15 and route 0x80000005; other types
		// pass through unchanged. Both writes pass a null change source.
		int itemIdx = sourceId;
		// types 16 and 23 fold onto the type below them, with the value's high bit set
		if (sourceId == MIX_TYPE_FLAG || sourceId == FX_RETURN_MASK)
		{
			itemIdx = sourceId - 1;
			valueLow |= 0x80000000;
		}
		pin.getSourceParam().setValue(itemIdx, null);
		pin.getRouteParam().setValue(valueLow, null);
	}

	/**
	 * Linear scan by pin id; returning true tells route to stop searching.
	 */
	private static boolean applyRouteToMatching(List<Ref> refs, int routeSourceId, int sourceType, int valueLow)
	{
		for (Ref ref : refs)
		{
			if (ref.id == routeSourceId)
			{
				applyRoute(ref, sourceType, valueLow);
				return true;
			}
		}
		return false;
	}
}
