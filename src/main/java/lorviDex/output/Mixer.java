/*
 * Builds the model of the mixer's input sources and the option trees used to pick a source. The
 * constructor creates the port modules and channels for each source family and adds each array as
 * a keyed child node. It then builds sourceTree from numerically keyed groups, marks their items
 * read-only and builds the FX send and monitor groups. Finally it fills the two route group lists
 * that were already passed to the user channels, which is why those lists are declared before the
 * user-channel loop. As an OptionSource it returns sourceTree for any index, and its listener and
 * refresh methods do nothing.
 */
package lorviDex.output;

import lorviDex.app.Context;
import lorviDex.menu.IndexedNode;
import lorviDex.menu.ModelNode;
import lorviDex.meta.Nested;
import lorviDex.conversion.Convertible;
import lorviDex.options.GroupList;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.options.OptionSource;
import lorviDex.options.Listener;
import lorviDex.param.Parameter;
import lorviDex.wingmix.WingDevice;
import lorviDex.binding3.ChoiceBinding;
import lorviDex.strips.ChannelStrip;
import lorviDex.help.HelpInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Mixer logic model
 */
public final class Mixer extends ModelNode implements OptionSource {
	/**
	 * Its length comes from the device's "localIo" control, which defaults to 8.
	 */
	@Nested(depth = 2)
	public final InputSourceModule[] localPorts;
	
	public final Parameter<Boolean> altSwitch;

	@Nested(depth = 2)
	public final Channel[] auxChannels = new Channel[8];

	@Nested(depth = 2)
	public final Channel[] aesChannels = new Channel[2];

	@Nested(depth = 2)
	public final InputSourceModule[] aesAPorts = new InputSourceModule[48];

	@Nested(depth = 2)
	public final InputSourceModule[] aesBPorts = new InputSourceModule[48];

	@Nested(depth = 2)
	public final InputSourceModule[] aesCPorts = new InputSourceModule[48];

	@Nested(depth = 2)
	public final InputSourceModule[] stageConnectPorts = new InputSourceModule[32];

	@Nested(depth = 2)
	public final Channel[] usbChannels = new Channel[48];

	@Nested(depth = 2)
	public final Channel[] cardChannels = new Channel[64];

	@Nested(depth = 2)
	public final Channel[] moduleChannels = new Channel[64];

	/**
	 * Sized from the device's userRoutingCount, so its length is only known at construction.
	 */
	@Nested(depth = 2)
	public final Channel[] userChannels;

	/**
	 * Declared as OptionItem but filled with Channel objects, so createGroup can take it directly.
	 */
	@Nested(depth = 2)
	public final OptionItem[] oscChannels = new OptionItem[2];

	@Nested(depth = 2)
	public final Channel[] usbPlayerChannels = new Channel[4];

	public final GroupList<OptionItem> sourceTree;
	/**
	 * FX send and monitor groups; they are never added to sourceTree, only appended to the copies
	 * made by copySourceTree.
	 */
	private final GroupList<OptionItem> fxMonTree;

	public Mixer(Context context)
	{
		int userRoutingCount = ((WingDevice) context.mixer).userRoutingCount;

		this.userChannels = new Channel[userRoutingCount];
		// The alternate switch lives at "io.altsw", starts false and is exposed under the name
		// "gAlt".
		this.altSwitch = context.params.create("io.altsw", false);
		addParam("gAlt", this.altSwitch);
		context.controls().register(this.altSwitch);

		{
			final int n = context.device.controls.getInt("localIo", 8);
			this.localPorts = new InputSourceModule[n];
			for (int i = 0; i < this.localPorts.length; i++) {
				this.localPorts[i] = new InputSourceModule(context, "LCL", "Loc", i);
			}
		}

		{
			// Each array becomes one indexed child node, and the node's item key names the family.
			final IndexedNode<InputSourceModule> p = arrayNode(this.localPorts);
			p.asItem().key = "local";
			this.addChild(p, false);
		}

		for (int i = 0; i < this.auxChannels.length; i++) {
			this.auxChannels[i] = new Channel(context, "AUX", "Aux", i, null, true, true);
		}

		IndexedNode<?> x;
		x = arrayNode(this.auxChannels);
		x.asItem().key = "aux";
		this.addChild(x, false);

		for (int i = 0; i < this.aesChannels.length; i++) {
			// The empty display name gives labels such as " 1", with a leading space.
			this.aesChannels[i] = new Channel(context, "AES", "", i, null, true, true);
		}

		x = arrayNode(this.aesChannels);
		x.asItem().key = "aes";
		this.addChild(x, false);

		for (int i = 0; i < this.aesAPorts.length; i++) {
			this.aesAPorts[i] = new InputSourceModule(context, "A", "A", i);
		}
		final IndexedNode<InputSourceModule> u = this.arrayNode(this.aesAPorts);
		u.asItem().key = "aesA";
		this.addChild(u, false);

		for (int i = 0; i < this.aesBPorts.length; i++) {
			this.aesBPorts[i] = new InputSourceModule(context, "B", "B", i);
		}

		final IndexedNode<?> v = this.arrayNode(this.aesBPorts);
		v.asItem().key = "aesB";
		this.addChild(v, false);

		for (int i = 0; i < this.aesCPorts.length; i++) {
			this.aesCPorts[i] = new InputSourceModule(context, "C", "C", i);
		}

		final IndexedNode<?> w = this.arrayNode(this.aesCPorts);
		w.asItem().key = "aesC";
		this.addChild(w, false);

		for (int i = 0; i < this.stageConnectPorts.length; i++) {
			this.stageConnectPorts[i] = new InputSourceModule(context, "SC", "SC", i);
		}

		final IndexedNode<?> stageConnect = this.arrayNode(this.stageConnectPorts);
		stageConnect.asItem().key = "stageConnect";
		this.addChild(stageConnect, false);

		for (int i = 0; i < this.usbChannels.length; i++) {
			this.usbChannels[i] = new Channel(context, "USB", "USB", i, null, true, true);
		}

		IndexedNode<?> y;
		y = arrayNode(this.usbChannels);
		y.asItem().key = "usb";
		this.addChild(y, false);

		for (int i = 0; i < this.cardChannels.length; i++) {
			this.cardChannels[i] = new Channel(context, "CRD", "Card", i, null, true, true);
		}

		y = this.arrayNode(this.cardChannels);
		y.asItem().key = "card";
		this.addChild(y, false);

		for (int i = 0; i < this.moduleChannels.length; i++) {
			this.moduleChannels[i] = new Channel(context, "MOD", "Mod", i, null, true, true);
		}

		y = arrayNode(this.moduleChannels);
		y.asItem().key = "module";
		this.addChild(y, false);

		// Source groups of the user signals: channel sources for the first 24,
		// port sources for the rest.
		final GroupList<OptionItem> routeDestGroups = new GroupList<OptionItem>();
		final GroupList<OptionItem> userSrcs = new GroupList<OptionItem>();
		String[] RouteTypes = new String[] { "OFF", "CH", "AUX", "BUS", "MAIN", "MTX" };
		String[] RouteTypes2 = new String[] { "OFF", "LCL", "AUX", "A", "B", "C", "SC", "USB", "CRD", "MOD", "PLAY", "AES" };

		// User channels 0–23 choose from mix destinations, named by RouteTypes; channels 24 and up
		// choose from port sources, named by RouteTypes2. If userRoutingCount is 24 or less, no
		// channel uses userSrcs. Both lists are still empty here and are filled at the end of this
		// constructor.
		for (int i = 0; i < this.userChannels.length; i++) {
			if (i >= 24) {
				this.userChannels[i] = new Channel(
						context, "USR", "User", i, null, true, true, userSrcs, RouteTypes2);
			}
			else {
				this.userChannels[i] = new Channel(
						context, "USR", "User", i, null, true, true, routeDestGroups, RouteTypes);
			}
		}

		x = arrayNode(this.userChannels);
		x.asItem().key = "user";
		this.addChild(x, false);

		for (int i = 0; i < this.oscChannels.length; i++) {
			// Oscillator channels are built without a mode parameter.
			this.oscChannels[i] = new Channel(context, "OSC", "Osc", i, null, false, true);
		}

		y = arrayNode(this.oscChannels);
		y.asItem().key = "osc";
		this.addChild(y, false);

		for (int i = 0; i < this.usbPlayerChannels.length; i++) {
			this.usbPlayerChannels[i] = new Channel(context, "PLAY", "USB Ply", i, null, true, true);
		}

		y = arrayNode(this.usbPlayerChannels);
		y.asItem().key = "usbPlayer";
		this.addChild(y, false);

		// Anonymous subclass whose self() returns the list itself.
		this.sourceTree = new GroupList<OptionItem>() {
			@Override
			public final GroupList<OptionItem> self() {
				return this;
			}
		};

		{
			OptionGroup<OptionItem> off;
			// The Off group has key 0 and holds a single "Off" item with key 1.
			off = new OptionGroup<OptionItem>("Off", 0);
			off.items.add(new OptionItem(1, "Off"));

			this.sourceTree.add(off);

			// Group keys do not follow list order: AES/EBU is listed third but keyed 11, and User
			// Signal is keyed 12 but added last. The byKey lookups below and the positions in
			// RouteNames.NAMES depend on these keys.
			sourceTree.add(createPortGroup("Local", 1, this.localPorts));
			sourceTree.add(createGroup("Aux", 2, this.auxChannels));
			sourceTree.add(createGroup("AES/EBU", 11, this.aesChannels));
			sourceTree.add(createPortGroup("AES A", 3, this.aesAPorts));
			sourceTree.add(createPortGroup("AES B", 4, this.aesBPorts));
			sourceTree.add(createPortGroup("AES C", 5, this.aesCPorts));
			sourceTree.add(createPortGroup("Stage Con", 6, this.stageConnectPorts));
			sourceTree.add(createGroup("USB", 7, this.usbChannels));
			sourceTree.add(createGroup("Card", 8, this.cardChannels));
			sourceTree.add(createGroup("Module", 9, this.moduleChannels));
			sourceTree.add(createGroup("USB Player", 10, this.usbPlayerChannels));
			sourceTree.add(createGroup("Oscillator", 13, this.oscChannels));

			// Bus, Main and Matrix each get two items per strip, left and right.
			sourceTree.add(createListGroup("Bus", 14, stereoSourceList(context, context.mixer.mix)));
			sourceTree.add(createListGroup("Main", 15, stereoSourceList(context, context.mixer.main)));
			sourceTree.add(createListGroup("Matrix", 16, stereoSourceList(context, context.mixer.matrix)));

			sourceTree.add(createGroup("User Signal", 12, this.userChannels));
		}
		
		// implicitly set groups to read-only
		for (OptionGroup<OptionItem> g : sourceTree)
			for (OptionItem item : g.items)
				item.readOnly = true;

		// FX send and Mon items
		{
			final GroupList<OptionItem> g = new GroupList<OptionItem>();

			{
				OptionGroup<OptionItem> send;
				send = new OptionGroup<OptionItem>("FX Snd", 17);

				// Sixteen sends give 32 channels. Send i uses indices 2i and 2i+1; for example, i
				// = 2 gives indices 4 and 5, keys 5 and 6, and paths "io.in.$SEND.5" and ".6". The
				// constructor's labels are then overwritten.
				for (int i = 0; i < 16; i++) {
					// 2 items for each fx send: LEFT and RIGHT
					Channel l = new Channel(context, "$SEND", "", i << 1, null, false, false);
					Channel r = new Channel(context, "$SEND", "", (i << 1) + 1, null, false, false);

					l.label = "FX " + (i + 1) + " L";
					r.label = "FX " + (i + 1) + " R";

					send.items.add(l);
					send.items.add(r);
				}

				g.add(send);
			}

			{
				OptionGroup<OptionItem> s;
				s = new OptionGroup<OptionItem>("Mon", 18);

				// Monitor labels keep the constructor form, for example "Mon A L " followed by
				// Format.format(1).
				s.items.add(new Channel(context, "$MON", "Mon A L", 0, null, false, false));
				s.items.add(new Channel(context, "$MON", "Mon A R", 1, null, false, false));
				s.items.add(new Channel(context, "$MON", "Mon B L", 2, null, false, false));
				s.items.add(new Channel(context, "$MON", "Mon B R", 3, null, false, false));

				g.add(s);
			}

			fxMonTree = g;
		}

		{
			// Group keys 0–5 here match the positions of "OFF", "CH", "AUX", "BUS", "MAIN" and
			// "MTX" in RouteTypes. The Off group object is shared with sourceTree.
			final GroupList<OptionItem> g = routeDestGroups;

			g.add(this.sourceTree.byKey(0));  // OFF
			
			OptionGroup<OptionItem> 
				input = new OptionGroup<OptionItem>("Input", 1);
			// Each mixer strip becomes one item. These items were made after the read-only pass
			// and are not marked read-only.
			input.items.addAll( monoSourceList(context, context.mixer.input) );
			g.add(input);
			
			OptionGroup<OptionItem> 
				aux = new OptionGroup<OptionItem>("Aux", 2);
			aux.items.addAll( monoSourceList(context, context.mixer.aux) );
			g.add(aux);
			
			OptionGroup<OptionItem> 
				mix = new OptionGroup<OptionItem>("Bus", 3);
			mix.items.addAll( monoSourceList(context, context.mixer.mix) );
			g.add(mix);

			OptionGroup<OptionItem> 
				main = new OptionGroup<OptionItem>("Main", 4);
			main.items.addAll( monoSourceList(context, context.mixer.main) );
			g.add(main);
			
			OptionGroup<OptionItem> 
				matrix = new OptionGroup<OptionItem>("Matrix", 5);
			matrix.items.addAll( monoSourceList(context, context.mixer.matrix) );
			g.add(matrix);
		}

		{
			// Keys 0–11 are added in order, so each group's position equals its RouteTypes2
			// position; for example, 7 is "USB" and 11 is "AES".
			final GroupList<OptionItem> g = userSrcs;

			// source groups of sourceTree, by key
			g.add(this.sourceTree.byKey(0)); // OFF
			g.add(this.sourceTree.byKey(1)); // LCL
			g.add(this.sourceTree.byKey(2)); // AUX
			g.add(this.sourceTree.byKey(3)); // AES A
			g.add(this.sourceTree.byKey(4)); // AES B
			g.add(this.sourceTree.byKey(5)); // AES C
			g.add(this.sourceTree.byKey(6)); // Stage Con
			g.add(this.sourceTree.byKey(7)); // USB
			g.add(this.sourceTree.byKey(8)); // Card
			g.add(this.sourceTree.byKey(9)); // Module
			g.add(this.sourceTree.byKey(10)); // USB Player
			g.add(this.sourceTree.byKey(11)); // AES
		}
	}

	/**
	 * Item keys start at 1 and take two consecutive numbers per strip. Strips named "B1" and "B2"
	 * give 1 "B1 L", 2 "B1 R", 3 "B2 L" and 4 "B2 R". Labels copy the strip name at build time,
	 * and capacity is twice the channel width.
	 */
	private static List<OptionItem> stereoSourceList(
            Context context, lorviDex.channels3.Channel nc)
	{
		List<OptionItem> list;
		list = new ArrayList<OptionItem>( nc.width << 1 );

		int i = 1;
		for (ChannelStrip st : context.strips(nc))
		{
			OptionItem o;
			o = new OptionItem( i++ );
			o.label = st.config.name.asText() + " L";
			o.strip = st;
			o.help = new HelpInfo();
			list.add( o );

			o = new OptionItem( i++ );
			o.label = st.config.name.asText() + " R";
			o.strip = st;
			o.help = new HelpInfo();
			list.add( o );
		}
		
		return list;
	}

	/**
	 * Same as stereoSourceList but one item per strip, with no help info; keys run 1, 2, 3 in
	 * strip order.
	 */
	private static List<OptionItem> monoSourceList(
            Context context, lorviDex.channels3.Channel nc)
	{
		List<OptionItem> list;
		list = new ArrayList<OptionItem>( nc.width );

		int i = 1;
		for (ChannelStrip st : context.strips(nc))
		{
			OptionItem o;
			o = new OptionItem( i++ );
			o.label = st.config.name.asText();
			o.strip = st;
			list.add( o );
		}
		
		return list;
	}

	/**
	 * Arrays.asList wraps the array, so the group receives the same channel objects rather than
	 * new items.
	 */
	private static OptionGroup<OptionItem> createGroup(
			String title, int key, OptionItem[] arr )
	{
		return createListGroup(title, key, Arrays.asList(arr));
	}

	private static OptionGroup<OptionItem> createListGroup(
			String title, int key, List<OptionItem> items )
	{
		OptionGroup<OptionItem> g;
		g = new OptionGroup<OptionItem>(title, key, "");
		g.items.addAll(items);
		return g;
	}

	/**
	 * Each port contributes its child stored under InputSourceModule.sourceParam, cast to
	 * OptionItem, in array order.
	 */
	private static OptionGroup<OptionItem> createPortGroup(
			String title, int key, InputSourceModule[] arr )
	{
		OptionGroup<OptionItem> g;
		g = new OptionGroup<OptionItem>(title, key, "");

		for (ModelNode x : arr)
			g.items.add((OptionItem) x.child(InputSourceModule.sourceParam));

		return g;
	}

	/**
	 * With ext set, every sourceTree group is taken; otherwise only the groups in its current
	 * selection are taken. In both cases the FX send and monitor groups are appended last.
	 */
	public final GroupList<OptionItem> copySourceTree(boolean ext)
	{
		GroupList<OptionItem> g;

		if (ext)
		{
			g = new GroupList<OptionItem>(this.sourceTree);
		}
		else
		{
			// copy only a subset of the groups
			g = new GroupList<OptionItem>(
					this.sourceTree.subset(
							this.sourceTree.selection()) );
		}

		// copy FX sends and Monitor to the end
		g.addAll(this.fxMonTree);
		return g;
	}
	
	/**
	 * Each name's position equals the key of the matching sourceTree group: positions 0–11 follow
	 * the port and channel families, then 12 "USR" to 16 "MTX".
	 */
	public static final class RouteNames extends ChoiceBinding {
		private static final String[] NAMES = {
				"OFF", "LCL", "AUX", "A", "B", "C", "SC", "USB", "CRD", "MOD", "PLAY", "AES",
				"USR", "OSC", "BUS", "MAIN", "MTX" };
		
		public RouteNames(Parameter<?> p, Convertible cn) {
			super(p, NAMES, cn);
		}
		
	}

	/**
	 * Listeners are neither stored nor notified.
	 */
	@Override
	public final void addListener(Listener l) {
	}

	/**
	 * The index is ignored; every caller gets the same sourceTree instance.
	 */
	@Override
	public final GroupList<OptionItem> getGroups(int index) {
		return this.sourceTree;
	}

	@Override
	public final void removeListener(Listener l) {
	}

	@Override
	public final void refresh() {
	}

}
