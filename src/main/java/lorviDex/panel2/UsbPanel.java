/*
 * Mirrors port status into observable parameters for the USB side, keeps an appended item list and
 * derives a mode from the port index and the parent's speed. It reports itself inactive, ignores
 * setting values and item selection, and sends control messages for only two buttons. Both
 * portIndex and the parent's speed notify this panel through dataChanged, which reruns updateMode.
 */
package lorviDex.panel2;

import lorviDex.param.Parameter;
import lorviDex.util.Messages;
import lorviDex.observable.Observables;
import lorviDex.lists.ObservableList;
import lorviDex.help.HelpInfo;
import lorviDex.strips.ChannelStrip;
import lorviDex.channel6.DataSource;
import lorviDex.event.InputEvent;
import lorviDex.event.PortStatus;
import lorviDex.item.Item;
import lorviDex.state.State;
import lorviDex.factory.StateFactory;
import lorviDex.routing6.EffectProcessor;
import lorviDex.track.TrackEntry;
import lorviDex.model.ModeBinder;
import lorviDex.track.Value;
import lorviDex.param.ParameterListener;

import java.util.Iterator;
import java.util.List;

public final class UsbPanel implements ParameterListener, Panel {
	private final ObservableList<Item> items = new ObservableList<>();
	private final EffectProcessor context;
	private final Host parent;
	public final Parameter<Integer> portIndex;
	public final Parameter<Integer> combinedRate;
	public final Parameter<Integer> speed;
	private final Parameter<Value> inputLevels;
	private final Parameter<Value> outputLevels;
	private final Parameter<Integer> mode;
	private final StateFactory stateFactory = new StateFactory(items);

	public UsbPanel(EffectProcessor context, Host parent) {
		inputLevels = Observables.of(new Value());
		outputLevels = Observables.of(new Value());
		portIndex = Observables.of(0);
		combinedRate = Observables.of(0);
		speed = Observables.of(0);
		mode = Observables.of(0);
		this.context = context;
		this.parent = parent;
		portIndex.addListener(this);
		new ModeBinder(this, mode);
		// One listener serves both parameters, so dataChanged cannot treat its first argument as a
		// port index.
		parent.speed.addListener(this);
		this.updateMode(this.portIndex.get(), (Object) null);
	}

	@Override
	public final boolean isActive() {
		return false;
	}

	@Override
	public final void sendSetting(int value) {
	}

	@Override
	public final String getDeviceName() {
		return "USB Recorder";
	}

	@Override
	public final Parameter<String> title() {
		return this.parent.title;
	}

	@Override
	public final Parameter<Value> getOutputLevels() {
		return null;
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
		return null;
	}

	@Override
	public final Parameter<Value> getMeterLeft() {
		return null;
	}

	@Override
	public final Parameter<Value> getSlotH() {
		// Output levels are reachable through getSlotH, while getOutputLevels returns null.
		return this.outputLevels;
	}

	@Override
	public final Parameter<Value> getInputLevels() {
		return this.inputLevels;
	}

	@Override
	public final Parameter<Integer> getSlotK() {
		return null;
	}

	@Override
	public final Parameter<String> getLabel() {
		return null;
	}

	@Override
	public final ObservableList<? extends TrackEntry> getItems() {
		return this.items;
	}

	@Override
	public final Parameter<Integer> getLevel() {
		// Level and rate are the same parameter, which onUpdate fills from the status level.
		return this.combinedRate;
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
	}

	@Override
	public final HelpInfo[] getHelpInfo() {
		ChannelStrip strip;
		// Only the port strip's input and output routing are reported.
		return new HelpInfo[] { (strip = this.getStrip(this.context))
				.getInputRouting(), strip.getOutputRouting() };
	}

	@Override
	public final ChannelStrip getStrip(DataSource<?> source) {
		// The strip is picked by the port index itself, with no offset.
		return source.strips[source.settings.port.index];
	}

	@Override
	public final void onInputChanged(InputEvent event) {
		// The low eight bits of the event's value field are used, not its code.
		this.portIndex.set(event.value & 255, (Object) null);
	}

	@Override
	public final void onUpdate(PortStatus status) {
		this.portIndex.set(status.port, (Object) null);
		this.combinedRate.set((int) status.level, (Object) null);
		this.speed.set((int) status.speed, (Object) null);
	}

	@Override
	public final void setItems(List<Item> newItems) {
		// Indices continue from the current list size, so they stay consecutive across calls. The
		// playback panel filters against this same list.
		Iterator iterator = newItems.iterator();

		while (iterator.hasNext()) {
			Item item;
			(item = (Item) iterator.next()).index = this.items.size();
			this.items.add(item);
		}

	}

	private void updateMode(Integer portIndex, Object source) {
		// No items are cleared here. Speed 0 gives mode -1. Otherwise ports 1 and 2 share mode 0,
		// ports 3 and 4 give modes 3 and 4, and other ports give -1, so speed 1 with port 2 yields
		// mode 0.
		if (this.parent.speed.get() == 0) {
			this.mode.set(-1, source);
		} else {
			switch (portIndex) {
			case 1:
			case 2:
				this.mode.set(0, source);
				return;
			case 3:
				this.mode.set(3, source);
				return;
			case 4:
				this.mode.set(4, source);
				return;
			default:
				this.mode.set(-1, source);
			}
		}
	}

	@Override
	public final void onButton(int position) {
		// Button 0 sends command 1, button 2 sends command 3, and every other position is ignored.
		switch (position) {
		case 0:
			this.sendCommand(1);
			return;
		case 2:
			this.sendCommand(3);
		default:
		}
	}

	private void sendCommand(int command) {
		this.context.getControls()
				.send(Messages.of(this.context.config.choose(command)));
	}

	@Override
	public final State createState() {
		return StateFactory.newItem();
	}

	@Override
	public final State restoreState(State state) {
		// The object passed in is the one returned, and restore's own result is not used. Its
		// selected flag is left as it was.
		Item item;
		this.stateFactory.restore(item = (Item) state);
		return item;
	}

	@Override
	public final void dataChanged(Object value1, Object value2) {
		// The port index is read fresh because value1 may be the parent's speed.
		this.updateMode(this.portIndex.get(), value2);
	}
}
