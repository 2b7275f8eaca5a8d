/*
 * Builds the option catalog and the filter refs that map sources through mixer outputs, and wires
 * router nodes to them. The constructor fills items with grouped source options and refs with
 * local, SLink, I/O port and ME filter groups, then buildChannels adds more. Each input group gets
 * its own RouterNode and EventDispatcher, all sharing the mapper and its WideCodec. FX send and
 * return handlers exist only when the engine has an fxReturn. getTargetOptions turns a section
 * index into a filter group and a target list built on demand by buildOutputItems.
 */
package lorviDex.fx;

import lorviDex.format.Format;
import lorviDex.stream.ByteStream;
import lorviDex.track.MixerInstrument;
import lorviDex.qumixer.MixerBase;
import lorviDex.qumixer.MixerChannel;
import lorviDex.engine.StandardMixerEngine;
import lorviDex.inroute.ParamBuilder;
import lorviDex.options.GroupList;
import lorviDex.options.LinkBase;
import lorviDex.options.Listener;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.options.Ref;
import lorviDex.menu.RoutePicker;
import lorviDex.control.ControlRegistry;
import lorviDex.strips.ChannelStrip;

/** Mapping source channel through mixer outputs. */
public final class MixerMapper extends ChannelMapper implements ChannelBinder.WriteHandler {
	/**
	 * Filter groups keyed by id, returned by getRefs and searched by ChannelBinding's listeners.
	 */
	private final GroupList<Ref> refs;
	/**
	 * Source options; getItems returns this same list for every channel.
	 */
	private final GroupList<OptionItem> items;
	final ChannelBinder binder;
	/**
	 * Used for every dispatcher, for write and for getCodec; WideCodec pairs take three bytes.
	 */
	private final PairCodec codec = new PairCodec.WideCodec();
	/**
	 * Base id for the groups made by ParamBuilder: 9 to 12 for group, stereo group, mix and stereo
	 * mix; 13 for Main; 14 and 15 for the matrices; 16 for PAFL.
	 */
	private static final int IDX_GROUPS = 9;

	public MixerMapper(MixerInstrument parent, ControlRegistry ctl, StandardMixerEngine data) {
		super(data, new MixerRegionLayout((MixerBase) data.mixer));

		// Sized at three per bus, the WideCodec pair size.
		final RouterNode sysex = new RouterNode(ctl, parent.getBaseId() + "/4096", ((MixerChannel) data.mixer).busCount() * 3);
		ctl.register(sysex);
		// Parsed bodies go to parseBody and writes come back to this class's write.
		this.binder = new ChannelBinder(sysex, 0, this::parseBody, this);
		binder.bind(data, ((MixerChannel) data.mixer).input);

		// ---- build option items ----
		items = new GroupList<OptionItem>();
		final MixerChannel mixer = (MixerChannel) data.mixer;

		// none/disabled filter/null filter
		final OptionGroup<OptionItem> none = new OptionGroup<OptionItem>("None", 17);
		none.primary = true;
		final OptionItem noneItem = new OptionItem(0, "None");
		noneItem.mono = true;
		none.items.add(noneItem);
		items.add(none);

		// local hardware i/o filters
		final OptionGroup<OptionItem> local = new OptionGroup<OptionItem>("Local Socket", 0, "Local");
		// One counter runs across both loops, so numbered sockets take values 0 to 11 and the AES
		// items take 12 and 13.
		int value = 0;
		local.primary = true;
		for(int i = 0; i < 12; i++) {
			local.items.add(new OptionItem(value++, Format.format(i + 1)));
		}
		for(int i = 0; i < 2; i++) {
			local.items.add(new OptionItem(value++, "AES " + Format.format(i + 1)));
		}
		items.add(local);

		// slink filters
		final OptionGroup<OptionItem> slink = new OptionGroup<OptionItem>("SLink", 3, "SLink");
		slink.primary = true;
		for(int i = 0; i < 128; i++) {
			slink.items.add(new OptionItem(i, Format.format(i + 1)));
		}
		items.add(slink);

		// i/o port 1
		final OptionGroup<OptionItem> io1 = new OptionGroup<OptionItem>("I/O Port 1", 1, "IO1");
		io1.primary = true;
		for(int i = 0; i < 128; i++) {
			io1.items.add(new OptionItem(i, Format.format(i + 1)));
		}
		items.add(io1);

		// i/o port 2
		final OptionGroup<OptionItem> io2 = new OptionGroup<OptionItem>("I/O Port 2", 2, "IO2");
		io2.primary = true;
		for(int i = 0; i < 128; i++) {
			io2.items.add(new OptionItem(i, Format.format(i + 1)));
		}
		items.add(io2);

		// usb
		final OptionGroup<OptionItem> usb = new OptionGroup<OptionItem>("USB", 37, "USB");
		// USB item values start at 2, not 0.
		usb.items.add(new OptionItem(2, "1"));
		usb.items.add(new OptionItem(3, "2"));
		items.add(usb);

		// fx
		final OptionGroup<OptionItem> fx = new OptionGroup<OptionItem>("FX Racks", 25);
		// Two items per rack at i * 2 and i * 2 + 1. For example, rack index 3 gives "FX 4 OP1" at
		// 6 and "FX 4 OP2" at 7.
		for(int i = 0; i < 12; i++) {
			final String str = "FX " + (i + 1);
			fx.items.add(new OptionItem(i << 1, str + " OP1"));
			fx.items.add(new OptionItem((i << 1) + 1, str + " OP2"));
		}
		items.add(fx);

		// signal generator
		final OptionGroup<OptionItem> sigGen = new OptionGroup<OptionItem>("SigGen", 38);
		final OptionItem sigGenItem = new OptionItem(0, "SigGen");
		sigGenItem.mono = true;
		sigGen.items.add(sigGenItem);
		items.add(sigGen);

		final ParamBuilder builder = new ParamBuilder(inputSet);
		items.add(builder.build(IDX_GROUPS, mixer.group, true));
		items.add(builder.build(IDX_GROUPS + 1, mixer.stGroup, false));
		items.add(builder.build(IDX_GROUPS + 2, mixer.mix, true));
		items.add(builder.build(IDX_GROUPS + 3, mixer.stMix, false));

		// Fixed items L = 0 and R = 1, with a mono C/M = 2.
		final OptionGroup<OptionItem> main = new OptionGroup<OptionItem>("Main", IDX_GROUPS + 4, "Main ");
		main.items.add(new OptionItem(0, "L"));
		main.items.add(new OptionItem(1, "R"));
		final OptionItem centerItem = new OptionItem(2, "C/M");
		centerItem.mono = true;
		main.items.add(centerItem);
		items.add(main);

		items.add(builder.build(IDX_GROUPS + 5, mixer.matrix, true));
		items.add(builder.build(IDX_GROUPS + 6, mixer.stMatrix, false));

		final OptionGroup<OptionItem> pafl = new OptionGroup<OptionItem>("PAFL", IDX_GROUPS + 7, "PAFL");
		// Two items per active channel with a running counter. For example, width 2 gives 1L = 0,
		// 1R = 1, 2L = 2 and 2R = 3.
		for(int i = 0, n = 0; i < mixer.active.width; i++) {
			pafl.items.add(new OptionItem(n++, (i + 1) + "L"));
			pafl.items.add(new OptionItem(n++, (i + 1) + "R"));
		}
		items.add(pafl);

		// ---- build filters ----
		refs = new GroupList<Ref>();

		// local hardware i/o filters
		final OptionGroup<Ref> localFilters = new OptionGroup<Ref>("Local", 0, "Local");
		// Local filters count sixteen, values 0 to 15, while local options stop at 13.
		int filValue = 0;
		localFilters.primary = true;
		for(int i = 0; i < 16; i++) {
			localFilters.items.add(Ref.create(filValue++, Format.format(i + 1)));
		}
		refs.add(localFilters);

		// slink filters
		final OptionGroup<Ref> slinkFilters = new OptionGroup<Ref>("SLink", 3, "SLink");
		slinkFilters.primary = true;
		for(int i = 0; i < 128; i++) {
			slinkFilters.items.add(Ref.create(i, Format.format(i + 1)));
		}
		refs.add(slinkFilters);

		// i/o port 1
		final OptionGroup<Ref> io1Filters = new OptionGroup<Ref>("I/O Port 1", 1, "IO1");
		io1Filters.primary = true;
		for(int i = 0; i < 128; i++) {
			io1Filters.items.add(Ref.create(i, Format.format(i + 1)));
		}
		refs.add(io1Filters);

		// i/o port 2
		final OptionGroup<Ref> io2Filters = new OptionGroup<Ref>("I/O Port 2", 2, "IO2");
		io2Filters.primary = true;
		for(int i = 0; i < 128; i++) {
			io2Filters.items.add(Ref.create(i, Format.format(i + 1)));
		}
		refs.add(io2Filters);

		// me filters
		final OptionGroup<Ref> me = new OptionGroup<Ref>("ME", 36, "ME");
		for(int i = 0; i < 40; i++) {
			me.items.add(Ref.create(i, Format.format(i + 1)));
		}
		refs.add(me);

		// Adds the per-channel groups; ids fetched later, such as 35, are looked up only after
		// this call.
		buildChannels(refs);

		// ---- create i/o handlers ----
		// local
		final RouterNode inLocal = new RouterNode(ctl, parent.getBaseId() + "/4200", 48);
		ctl.register(inLocal);
		new EventDispatcher(inLocal, refs.byId(0), data, this, codec);

		// slink
		final RouterNode inSlink = new RouterNode(ctl, parent.getBaseId() + "/4205", 384);
		ctl.register(inSlink);
		new EventDispatcher(inSlink, refs.byId(3), data, this, codec);

		// i/o port 1
		final RouterNode inIo1 = new RouterNode(ctl, parent.getBaseId() + "/4203", 384);
		ctl.register(inIo1);
		new EventDispatcher(inIo1, refs.byId(1), data, this, codec);

		// i/o port 2
		final RouterNode inIo2 = new RouterNode(ctl, parent.getBaseId() + "/4204", 384);
		ctl.register(inIo2);
		new EventDispatcher(inIo2, refs.byId(2), data, this, codec);

		// me
		final RouterNode inMe = new RouterNode(ctl, parent.getBaseId() + "/4206", 120);
		ctl.register(inMe);
		new EventDispatcher(inMe, refs.byId(36), data, this, codec);

		// Without fxReturn, the send and return handlers below are never created.
		if(data.fxReturn == null) {
			return;
		}
		final int fxSends = data.fxReturn.getSendCount();
		// Two entries per send, three bytes each. For example, 4 sends give 24.
		final RouterNode inFxSend = new RouterNode(ctl, parent.getBaseId() + "/4221", (fxSends << 1) * 3);
		ctl.register(inFxSend);
		new EventDispatcher(inFxSend, refs.byId(25), data, this, codec);

		// Returns are whatever channels of fxReturn lie beyond the sends. For example, 12 names
		// and 4 sends give 8.
		final int fxReturns = data.fxReturn.channelNames.length - fxSends;
		final RouterNode inFxReturn = new RouterNode(ctl, parent.getBaseId() + "/4374", (fxReturns << 1) * 3);
		ctl.register(inFxReturn);
		new EventDispatcher(inFxReturn, refs.byId(35), data, this, codec);
	}

	@Override
	public final GroupList<OptionItem> getItems(int channel) {
		return items;
	}

	@Override
	public final RoutePicker.Entry[] getSections() {
		return new RoutePicker.Entry[] {
			new RoutePicker.Entry("Local Out", 0), new RoutePicker.Entry("SLink", 1), new RoutePicker.Entry("ME", 2), new RoutePicker.Entry("I/O Port 1", 3), new RoutePicker.Entry("I/O Port 2", 4)
		};
	}

	/** Options to display for input to output channel matrix. */
	@Override
	public final RoutePicker getTargetOptions(int section) {
		// Section numbers differ from group ids: 0 maps to group 0, 1 to 3, 2 to 36, 3 to 1 and 4
		// to 2. Unknown sections fall back to local.
		switch(section) {
			case 0:
			default:
				return targets(refs.byId(0).items, this::buildOutputItems);
			case 1:
				return targets(refs.byId(3).items, this::buildOutputItems);
			case 2:
				return targets(refs.byId(36).items, this::buildOutputItems);
			case 3:
				return targets(refs.byId(1).items, this::buildOutputItems);
			case 4:
				return targets(refs.byId(2).items, this::buildOutputItems);
		}
	}

	private GroupList<OptionItem> buildOutputItems() {
		// A new list is built on every call, passing false to each ParamBuilder call, whereas the
		// item list passes true for some groups.
		final MixerChannel mixer = (MixerChannel) inputSet.mixer;
		final GroupList<OptionItem> out = new GroupList<OptionItem>();

		final ParamBuilder builder = new ParamBuilder(inputSet);
		out.add(items.byId(17));
		out.add(builder.build(IDX_GROUPS, mixer.group, false));
		out.add(builder.build(IDX_GROUPS + 1, mixer.stGroup, false));
		out.add(builder.build(IDX_GROUPS + 2, mixer.mix, false));
		out.add(builder.build(IDX_GROUPS + 3, mixer.stMix, false));

		final OptionGroup<OptionItem> main = new OptionGroup<OptionItem>("Main", IDX_GROUPS + 4, "Main ");
		// L and R are added once per unit of stMain width, so a width of 2 lists L, R, L, R.
		for(int i = 0; i < mixer.stMain.width; i++) {
			main.items.add(new OptionItem(0, "L"));
			main.items.add(new OptionItem(1, "R"));
		}
		if(mixer.main.width > 0) {
			final OptionItem centerItem = new OptionItem(2, "C/M");
			centerItem.mono = true;
			main.items.add(centerItem);
		}
		out.add(main);
		out.add(builder.build(IDX_GROUPS + 5, mixer.matrix, false));
		out.add(builder.build(IDX_GROUPS + 6, mixer.stMatrix, false));

		// IDX_GROUPS - 5 is 4, the id given to the input group.
		out.add(builder.build(IDX_GROUPS - 5, mixer.input, false));
		// 25 is the FX Racks group and 16 the PAFL group, both shared with items.
		out.add(items.byId(25));
		out.add(items.byId(16));

		final OptionGroup<OptionItem> wedge = new OptionGroup<OptionItem>("Wedge", 27, "Wdg");
		wedge.items.add(new OptionItem(0, "1"));
		out.add(wedge);

		final OptionGroup<OptionItem> iem = new OptionGroup<OptionItem>("IEM", 30, "IEM");
		iem.items.add(new OptionItem(0, "L"));
		iem.items.add(new OptionItem(1, "R"));
		out.add(iem);

		return out;
	}

	@Override
	public final PairCodec getCodec() {
		return codec;
	}

	@Override
	public final GroupList<Ref> getRefs() {
		return refs;
	}

	@Override
	public final void onBind(Listener listener) {}

	@Override
	public final void onUnbind(Listener listener) {}

	@Override
	public final void onOpen() {}

	@Override
	public final void onClose() {}

	@Override
	public final void write(ByteStream buffer, LinkBase data, ChannelStrip strip) {
		// Same encoding as getCodec; the strip is ignored.
		codec.write(buffer, data);
	}
}
