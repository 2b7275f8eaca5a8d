/*
 * Tracks a port's status, an item list and a playback mode, and turns button presses, item
 * selections and setting values into control messages sent through the processor's control
 * registry. Status updates and input events write into observable parameters. Changes to portIndex
 * or to the parent's speed run updateMode, which sets the mode parameter bound by ModeBinder and
 * may clear the visible items. Callers see items only through visibleItems, a FilteredList over
 * itemList and the USB panel's items.
 */
package lorviDex.panel2;

import lorviDex.channel6.DataSource;
import lorviDex.util.Messages;
import lorviDex.observable.Observables;
import lorviDex.params.ParameterFactory;
import lorviDex.lists.FilteredList;
import lorviDex.lists.ObservableList;
import lorviDex.help.HelpInfo;
import lorviDex.rate.Rates;
import lorviDex.buffer.ByteReader;
import lorviDex.buffer.ReaderContext;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.strips.ChannelStrip;
import lorviDex.config.ParamSource;
import lorviDex.event.InputEvent;
import lorviDex.event.PortStatus;
import lorviDex.item.Item;
import lorviDex.state.State;
import lorviDex.label.LabelProvider;
import lorviDex.factory.StateFactory;
import lorviDex.routing6.EffectProcessor;
import lorviDex.track.TrackEntry;
import lorviDex.model.ModeBinder;
import lorviDex.track.Value;
import lorviDex.control.ControlRegistry;

import java.util.Iterator;
import java.util.List;

public final class PlaybackPanel implements ParameterListener, Panel {
	private final ObservableList<Item> itemList = new ObservableList<>();
	private final EffectProcessor context;
	private final Host parent;
	private final ObservableList<Item> visibleItems;
	public final Parameter<Integer> speed;
	public final Parameter<Integer> portIndex;
	public final Parameter<Integer> combinedRate;
	private final Parameter<Integer> pending;
	public final Parameter<Integer> level;
	private final Parameter<Integer> flags;
	private final Parameter<Boolean> connected;
	private final Parameter<String> label;
	private final Parameter<Value> inputLevels;
	private final Parameter<Value> outputLevels;
	private final Parameter<Value> meterLeft;
	private final Parameter<Value> meterRight;
	private final Parameter<Integer> mode;
	private final StateFactory stateFactory = new StateFactory(itemList);

	/**
	 * The listeners are attached before the closing updateMode call, so mode already reflects port
	 * index 0 and the parent's current speed when construction ends.
	 */
	public PlaybackPanel(EffectProcessor context, UsbPanel usb, Host parent) {
		inputLevels = Observables.of(new Value());
		outputLevels = Observables.of(new Value());
		meterLeft = Observables.of(new Value());
		meterRight = Observables.of(new Value());
		portIndex = Observables.of(0);
		pending = Observables.of(0);
		speed = Observables.of(0);
		level = Observables.of(0);
		flags = Observables.of(0);
		connected = Observables.of(false);
		mode = Observables.of(0);
		this.context = context;
		this.parent = parent;
		combinedRate = new Rates.Combined(level, speed);
		label = new LabelProvider(this, flags, connected, usb);
		portIndex.addListener(this);
		new ModeBinder(this, mode);
		visibleItems = new FilteredList(itemList, usb.getItems());

		ParameterFactory factory = context.factory;
		// This parameter is registered with the controls, and any value reported through it clears
		// the visible items, whatever that value is.
		Parameter resetTrigger;
		(resetTrigger = factory.create(ParamSource.id(), 0)).addListener((value, source) -> {
			this.visibleItems.clear();
		});
		context.getControls().register(resetTrigger);
		// A parent speed change reruns updateMode with the current port index and passes the
		// change's source on to mode.
		parent.speed.addListener((value, source) -> this.updateMode(this.portIndex.get(), source));
		this.updateMode(this.portIndex.get(), (Object) null);
	}

	@Override
	public final boolean isActive() {
		return true;
	}

	@Override
	public final void sendSetting(int value) {
		ControlRegistry controls = this.context.getControls();
		ParamSource config = this.context.config;
		ReaderContext writer = new ReaderContext(4);
		ByteReader buffer = writer;
		// The int fills a four-byte buffer, and byte 3 is not sent. For bytes 0x12, 0x34 and 0x56
		// the last two fields become 0x12 and 0x5634. Masking with 255 keeps a negative byte from
		// sign-extending.
		writer.putInt(value);
		byte[] bytes = buffer.toBytes();
		// the low three bytes of the value are split over the last two message fields
		controls.send(Messages.of(config.build(4366, 6, bytes[0] & 255,
				bytes[1] & 255 | (bytes[2] & 255) << 8)));
	}

	@Override
	public final Parameter<String> title() {
		return this.parent.title;
	}

	@Override
	public final Parameter<Value> getOutputLevels() {
		return this.outputLevels;
	}

	@Override
	public final Parameter<Value> getSlotD() {
		return null;
	}

	@Override
	public final Parameter<Value> getSlotE() {
		return null;
	}

	@Override
	public final Parameter<Value> getMeterRight() {
		return this.meterRight;
	}

	@Override
	public final Parameter<Value> getMeterLeft() {
		return this.meterLeft;
	}

	@Override
	public final Parameter<Value> getSlotH() {
		return null;
	}

	@Override
	public final Parameter<Value> getInputLevels() {
		return this.inputLevels;
	}

	@Override
	public final Parameter<String> getLabel() {
		return this.label;
	}

	@Override
	public final Parameter<Integer> getSlotK() {
		return null;
	}

	@Override
	public final ObservableList<? extends TrackEntry> getItems() {
		return this.visibleItems;
	}

	@Override
	public final Parameter<Integer> getLevel() {
		return this.level;
	}

	@Override
	public final Parameter<Integer> getSpeed() {
		return this.speed;
	}

	@Override
	public final Parameter<Integer> getRate() {
		return this.combinedRate;
	}

	@Override
	public final void selectItem(int position) {
		// position indexes the filtered list. The message instead carries item.index, the item's
		// place in the full itemList as assigned by setItems, followed by 256 or 0 for its
		// selected flag.
		Item item = this.visibleItems.get(position);
		this.context.getControls().send(Messages.of(this.context.config
				.build(4366, 5, item.index, item.selected ? 256 : 0)));
	}

	@Override
	public final HelpInfo[] getHelpInfo() {
		ChannelStrip slotStrip = this.getStrip(this.context);
		// The help order is the port strip's input and output routing, then the slot strip's.
		ChannelStrip portStrip = this.context.strips[this.context.settings.port.index];
		return new HelpInfo[] { portStrip.getInputRouting(), portStrip.getOutputRouting(),
				slotStrip.getInputRouting(), slotStrip.getOutputRouting() };
	}

	@Override
	public final ChannelStrip getStrip(DataSource<?> source) {
		// Slot strips start two entries into the array, so slot index 0 reads strips[2].
		return source.strips[source.settings.slot.index + 2];
	}

	@Override
	public final void onInputChanged(InputEvent event) {
		// Only the low eight bits of the code are kept, so code 0x103 gives port index 3.
		this.portIndex.set(event.code & 255, (Object) null);
	}

	@Override
	public final void onUpdate(PortStatus status) {
		this.portIndex.set(status.port, (Object) null);
		this.flags.set(status.flags, (Object) null);
		this.level.set((int) status.level, (Object) null);
		this.speed.set((int) status.speed, (Object) null);
		// Connected is true only for state 0, and unlike the other fields this change names the
		// panel itself as its source.
		this.connected.set(status.state == 0, (Object) this);
	}

	@Override
	public final void setItems(List<Item> items) {
		Iterator iterator = items.iterator();

		// Each item is renumbered with the list size before it is added, so indices stay
		// consecutive across calls. With three items stored, the next two get indices 3 and 4. The
		// items are changed in place.
		while (iterator.hasNext()) {
			Item item;
			(item = (Item) iterator.next()).index = this.itemList.size();
			this.itemList.add(item);
		}

	}

	private void updateMode(Integer portIndex, Object source) {
		int parentSpeed;
		// Visible items survive only while the parent speed is 2. Any other speed clears them
		// before a mode is chosen.
		if ((parentSpeed = this.parent.speed.get()) != 2) {
			this.visibleItems.clear();
		}

		// Speed 0 forces mode -1. Otherwise ports 2, 3 and 4 map to modes 0, 1 and 2, and any
		// other port maps to -1, so speed 1 with port 3 gives mode 1.
		if (parentSpeed == 0) {
			this.mode.set(-1, source);
		} else {
			switch (portIndex) {
			case 2:
				this.mode.set(0, source);
				break;
			case 3:
				this.mode.set(1, source);
				break;
			case 4:
				this.mode.set(2, source);
				break;
			default:
				this.mode.set(-1, source);
			}

		}
	}

	@Override
	public final void onButton(int position) {
		// Buttons 0, 1, 5 and 6 send commands 1, 2, 0 and 4, and other positions send nothing.
		switch (position) {
		case 0:
			this.sendCommand(1);
			break;
		case 1:
			this.sendCommand(2);
			break;
		case 5:
			this.sendCommand(0);
			break;
		case 6:
			this.sendCommand(4);
		}

	}

	private void sendCommand(int command) {
		this.context.getControls()
				.send(Messages.of(this.context.config.select(command)));
	}

	@Override
	public final State createState() {
		// Items created or restored here are marked selected, which selectItem later sends as 256.
		Item item;
		(item = StateFactory.newItem()).selected = true;
		return item;
	}

	@Override
	public final State restoreState(State state) {
		Item item;
		(item = this.stateFactory.restore((Item) state)).selected = true;
		return item;
	}

	@Override
	public final void dataChanged(Object value1, Object value2) {
		// value1 is the new port index, because portIndex is the only parameter this class
		// registers itself on.
		this.updateMode((Integer) value1, value2);
	}
}
