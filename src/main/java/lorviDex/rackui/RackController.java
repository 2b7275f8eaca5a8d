/*
 * Connects the console's input strips to a router node in the control registry. The constructor
 * registers two router nodes. It binds the first to the inputs through a ChannelBinder that calls
 * back into parse and write, and drives the second through an EventDispatcher over the MixRack
 * references. parse applies two bytes per input channel to the strips. write emits a type byte and
 * an index byte, twice for stereo targets. Source groups are built once in the constructor, while
 * buildMenu builds the picker menu from them when the picker invokes it.
 */
package lorviDex.rackui;

import lorviDex.fx.ChannelBinder;
import lorviDex.fx.ChannelMapper;
import lorviDex.fx.EventDispatcher;
import lorviDex.fx.RouterNode;
import lorviDex.fx.PairCodec;
import lorviDex.stream.ByteStream;
import lorviDex.channels3.Channel;
import lorviDex.console.Console;
import lorviDex.control.ControlRegistry;
import lorviDex.inroute.ParamBuilder;
import lorviDex.options.GroupList;
import lorviDex.options.LinkBase;
import lorviDex.options.Listener;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.options.Ref;
import lorviDex.menu.RoutePicker;
import lorviDex.qumixer.MixerBase;
import lorviDex.model.ConsoleModel;
import lorviDex.model.ExpansionPorts;
import lorviDex.model.IoModule;
import lorviDex.routing9.ZeroAddresses;
import lorviDex.strips.ChannelStrip;
import lorviDex.format.Format;

/**
 * Maps the source pairs of the input channels to and from the control registry
 * and provides the option groups offered for the rack outputs.
 */
public final class RackController extends ChannelMapper implements ChannelBinder.ParseHandler, ChannelBinder.WriteHandler {
	/**
	 * Option groups keyed by id: 16 None, 0 MixRack and 26 FX, plus 1 and 2 for ports A and B only
	 * when connected; buildMenu takes these groups by id.
	 */
	public final GroupList<OptionItem> groups;
	/**
	 * Reference groups built from the modules' send counts rather than their source counts; group
	 * 0 feeds both the dispatcher and the picker.
	 */
	private final GroupList<Ref> sourceGroups;
	/**
	 * A single codec instance, handed to the dispatcher and returned by createDriver, so both
	 * share one object.
	 */
	private final PairCodec state = new PairCodec.NarrowCodec();
	final ChannelBinder pageEditor;
	final Console _mix;

	public RackController(ZeroAddresses addresses, ControlRegistry registry, Console mix) {
		super(mix, new RackLayout((MixerBase) mix.model));
		// Must be set before buildSourceGroups and buildSourceMenu run, since both read the model
		// through this field.
		_mix = mix;
		// Node size is two bytes per input, e.g. 64 inputs give 128, which matches the two bytes
		// parse reads for each channel.
		RouterNode routernode = new RouterNode(registry, addresses.getPath() + "/32801", ((ConsoleModel) mix.model).inputs.width << 1);
		registry.register(routernode);
		// This object serves as both the parse handler and the write handler for the binder.
		pageEditor = new ChannelBinder(routernode, 0, this, this);
		pageEditor.bind(mix, ((ConsoleModel) mix.model).inputs);
		groups = buildSourceGroups();
		// Built before the dispatcher below, which takes its group 0.
		sourceGroups = buildSourceMenu();
		// The second node has a fixed size of 160, whatever the input count.
		RouterNode _scontrol = new RouterNode(registry, (addresses.getPath()) + "/32802", 160);
		registry.register(_scontrol);
		EventDispatcher dispatcher = new EventDispatcher(_scontrol, sourceGroups.byId(0), mix, this, state);
		// 48 bytes per entry of the dispatched group
		dispatcher.bufferSize = 48 * dispatcher.group.size();
	}

	/**
	 * MixRack indices run on across modules: 2 mono and 4 stereo sources yield 0 and 1, then 2 to
	 * 5 as the L and R of two pairs, and the next module starts at 6. Stereo counts are halved
	 * into pairs, so an odd count drops its last source. A module with neither gets slotCount N/A
	 * entries, each still taking an index.
	 */
	private GroupList<OptionItem> buildSourceGroups() {
		GroupList list = new GroupList();
		OptionGroup none = new OptionGroup<>("None", 16);
		OptionItem noneItem = new OptionItem(0, "None");
		noneItem.isDefault = true;
		none.items.add(noneItem);
		list.add(none);
		ExpansionPorts broute = ((ConsoleModel) _mix.model).ports;
		OptionGroup mixrack = new OptionGroup<>("MixRack", 0, "R");
		int i = 0;
		for (IoModule hardwareport : ((ConsoleModel) _mix.model).modules) {
			String s = hardwareport.name();
			int monoCount = hardwareport.monoSources;
			int pairCount = hardwareport.stereoSources;
			for (int mono = 0; mono < monoCount; mono++) {
				mixrack.items.add(new OptionItem(i++, s + ": " + Format.format(mono + 1)));
			}
			for (int pair = 0; pair < pairCount / 2; pair++) {
				mixrack.items.add(new OptionItem(i++, s + ": " + Format.format(pair + 1) + "L"));
				mixrack.items.add(new OptionItem(i++, s + ": " + Format.format(pair + 1) + "R"));
			}
			if (monoCount == 0 && pairCount == 0) {
				for (int l = 0; l < hardwareport.slotCount; l++) {
					mixrack.items.add(new OptionItem(i++, s + ": N/A"));
				}
			}
		}
		list.add(mixrack);
		// Ports A and B get a group only when connected; buildMenu handles the absent case for
		// each id.
		if (broute.portA.isConnected()) {
			OptionGroup porta = new OptionGroup<>(("Port A: " + broute.portA.device.name), 1, "A");
			// Port A offers indices 0 to 61 here, shown as 1 to 62.
			for (int j = 0; j < 62; j++) {
				porta.items.add(new OptionItem(j, Format.format(j + 1)));
			}
			list.add(porta);
		}
		if (broute.portB.isConnected()) {
			OptionGroup portb = new OptionGroup<>(("Port B: " + broute.portB.device.name), 2, "B");
			for (int k = 0; k < 64; k++) {
				portb.items.add(new OptionItem(k, Format.format(k + 1)));
			}
			list.add(portb);
		}
		// FX holds 8 units of 8 outputs with n = unit * 8 + output: unit 1, output 2 gives n 10
		// labelled "2 OP3", since unit + 1 is added as a number before the text is joined.
		OptionGroup fx = new OptionGroup<>("FX", 26);
		int n = 0;
		for (int unit = 0; unit < 8; unit++) {
			for (int output = 0; output < 8; output++) {
				fx.items.add(new OptionItem(n++, unit + 1 + " OP" + (output + 1)));
			}
		}
		list.add(fx);
		return list;
	}

	/**
	 * Assembles the picker menu in a fixed order: None, the ParamBuilder groups, PAFL, MixRack,
	 * Bus, the wedge and IEM groups, FX, ACE Link and, if connected, Port B. Shared groups come
	 * from the groups field, so this runs only after the constructor has built them.
	 */
	private GroupList<OptionItem> buildMenu() {
		GroupList list = new GroupList();
		ParamBuilder inroute = new ParamBuilder(_mix);
		list.add(groups.byId(16));
		list.add(inroute.buildParams(8, ((ConsoleModel) _mix.model).groupBuses, false));
		list.add(inroute.buildParams(9, ((ConsoleModel) _mix.model).auxBuses, false));
		list.add(inroute.buildParams(10, ((ConsoleModel) _mix.model).fxSends, false));
		list.add(inroute.buildParams(11, ((ConsoleModel) _mix.model).matrixBuses, false));
		list.add(inroute.buildParams(12, ((ConsoleModel) _mix.model).mainBuses, false));
		list.add(inroute.buildParams(13, ((ConsoleModel) _mix.model).fxReturns, false));
		list.add(inroute.buildParams(14, ((ConsoleModel) _mix.model).monitorBuses, false));
		list.add(inroute.buildParams(3, ((ConsoleModel) _mix.model).inputs, false));
		OptionGroup pfl = new OptionGroup<>("PAFL", 15, "PFL");
		pfl.items.add(new OptionItem(0, "L"));
		pfl.items.add(new OptionItem(1, "R"));
		list.add(pfl);
		list.add(groups.byId(0));
		OptionGroup bus = new OptionGroup<>("Bus", 5, "Bus");
		for (int i = 0; i < 32; i++) {
			bus.items.add(new OptionItem(i, String.valueOf(i + 1)));
		}
		list.add(bus);
		OptionGroup wedgemono = new OptionGroup<>("Wedge Mono", 28, "WdgM");
		wedgemono.items.add(new OptionItem(0, "1"));
		list.add(wedgemono);
		OptionGroup wedgestereo = new OptionGroup<>("Wedge Stereo", 29, "WdgSt");
		wedgestereo.items.add(new OptionItem(0, "L"));
		wedgestereo.items.add(new OptionItem(1, "R"));
		list.add(wedgestereo);
		OptionGroup iemmono = new OptionGroup<>("IEM Mono", 30, "IemM");
		iemmono.items.add(new OptionItem(0, "1"));
		list.add(iemmono);
		OptionGroup iemstereo = new OptionGroup<>("IEM Stereo", 31, "IemSt");
		iemstereo.items.add(new OptionItem(0, "L"));
		iemstereo.items.add(new OptionItem(1, "R"));
		list.add(iemstereo);
		list.add(groups.byId(26));
		OptionGroup acelink = groups.byId(1);
		// When Port A is absent, an ACE Link group under the same id 1 is built with 62 items
		// labelled 1 to 62, so the menu always has a group 1.
		if (acelink == null) {
			acelink = new OptionGroup<>("ACE Link", 1);
			for (int i = 0; i < 62; i++) {
				acelink.items.add(new OptionItem(i, String.valueOf(i + 1)));
			}
		}
		list.add(acelink);
		OptionGroup mcm = groups.byId(2);
		if (mcm != null) {
			list.add(mcm);
		}
		return list;
	}

	/**
	 * Reads two unsigned bytes per input channel and applies them to the strip of the same index,
	 * so data must hold at least twice the input width. The & 0xff keeps each value in 0 to 255,
	 * so byte 0x90 gives 144 rather than -112.
	 */
	@Override
	public final void parse(ChannelBinder channelmapper, byte data[]) {
		Channel channel = ((ConsoleModel) _mix.model).inputs;
		ByteStream bytereader = new ByteStream(data);
		for (int i = 0; i < channel.width; i++) {
			int j = bytereader.readByte() & 0xff;
			int k = bytereader.readByte() & 0xff;
			channelmapper.applyPair(_mix.strips[i], j, k);
		}
	}

	@Override
	public final void write(ByteStream bytestream, LinkBase rowgroup, ChannelStrip channelstrip) {
		// Inactive strips write no bytes at all.
		if (!channelstrip.isActive()) {
			return;
		}
		int i = ((Integer) rowgroup.indexParam().getValue()).intValue();
		int j = ((Integer) rowgroup.typeParam().getValue()).intValue();
		if (channelstrip.target.stereo) {
			// Type 16 is the None group's id, so both sides get the same type and index unchanged.
			if (j == 16) {
				bytestream.writeByte((byte) j);
				bytestream.writeByte((byte) i);
				bytestream.writeByte((byte) j);
				bytestream.writeByte((byte) i);
			} else {
				// An odd index is rounded down to the left of its pair: index 5 writes 4 then 5,
				// and index 4 writes the same.
				if (i % 2 != 0) {
					i--;
				}
				bytestream.writeByte((byte) j);
				bytestream.writeByte((byte) i);
				bytestream.writeByte((byte) j);
				bytestream.writeByte((byte) (i + 1));
			}
		} else {
			bytestream.writeByte((byte) j);
			bytestream.writeByte((byte) i);
		}
	}

	@Override
	public final void addListener(Listener tickreceiver) {
	}

	@Override
	public final void removeListener(Listener tickreceiver) {
	}

	@Override
	public final void activate() {
	}

	@Override
	public final void deactivate() {
	}

	private GroupList<Ref> buildSourceMenu() {
		GroupList list = new GroupList();
		ExpansionPorts broute = ((ConsoleModel) _mix.model).ports;
		OptionGroup mixrack = new OptionGroup<>("MixRack", 0, "R");
		int i = 0;
		for (IoModule hardwareport : ((ConsoleModel) _mix.model).modules) {
			String s = hardwareport.name();
			int kInCount = hardwareport.monoSends;
			int kInPairCount = hardwareport.stereoSends;
			for (int mono = 0; mono < kInCount; mono++) {
				mixrack.items.add(Ref.of((i++), (s + ": " + Format.format((mono + 1)))));
			}
			for (int pair = 0; pair < (kInPairCount / 2); pair++) {
				mixrack.items.add(Ref.of((i++), (s + ": " + Format.format((pair + 1)) + "L")));
				mixrack.items.add(Ref.of((i++), (s + ": " + Format.format((pair + 1)) + "R")));
			}
			if (kInCount == 0 && kInPairCount == 0) {
				for (int l = 0; l < hardwareport.slotCount; l++) {
					mixrack.items.add(Ref.of((i++), (s + ": N/A")));
				}
			}
		}
		list.add(mixrack);
		if (broute.portA.isConnected()) {
			OptionGroup porta = new OptionGroup<>(("Port A: " + broute.portA.device.name), 1, "A");
			for (int j = 0; j < 64; j++) {
				porta.items.add(Ref.of(j, Format.format((j + 1))));
			}
			list.add(porta);
		}
		if (broute.portB.isConnected()) {
			OptionGroup portb = new OptionGroup<>(("Port B: " + broute.portB.device.name), 2, "B");
			for (int k = 0; k < 64; k++) {
				portb.items.add(Ref.of(k, Format.format((k + 1))));
			}
			list.add(portb);
		}
		return list;
	}

	@Override
	public final RoutePicker getPicker(int i) {
		// Offers the MixRack references whatever the index, and passes buildMenu as a method
		// reference so the menu is built by the picker rather than here.
		return createPicker(sourceGroups.byId(0).items, this::buildMenu);
	}

	@Override
	public final GroupList<OptionItem> getGroups(int i) {
		return groups;
	}

	@Override
	public final PairCodec createDriver() {
		// Returns the shared codec, the same object on every call.
		return state;
	}

	@Override
	public final GroupList<Ref> getRefGroups() {
		return null;
	}

	@Override
	public final RoutePicker.Tab[] getTabs() {
		return (new RoutePicker.Tab[]{new RoutePicker.Tab("Rack Out", 0)});
	}
}
