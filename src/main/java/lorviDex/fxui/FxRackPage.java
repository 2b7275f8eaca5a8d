/*
 * Shows one effect rack from gameState.effects.slots, chosen by rackIndex, with its slots paged by
 * fxPageValue. The rack index and page come in through setArgs, setRackIndex or restoreState
 * before onShow, and go out through getArgs and saveState. onShow subscribes to the rack's node
 * path so that onChange refreshes the title and screen, binds the rack view, and listens for page
 * changes; onHide undoes all three. Menu items switch pages, reset the current slot, and copy or
 * paste slot values through a clipboard built on the session clipboard, using dialogs to pick a
 * slot or confirm.
 */
package lorviDex.fxui;

import lorviDex.actions.ValueSetter;
import lorviDex.state.GameState;
import lorviDex.clipboard.FxClipboard;
import lorviDex.clipboard.FxKeys;
import lorviDex.host.Bootstrap;
import lorviDex.dialog.ChoiceDialog;
import lorviDex.dialog.ConfirmDialog;
import lorviDex.effects.EffectBank;
import lorviDex.effects.EffectNode;
import lorviDex.effects.SlotNode;
import lorviDex.fxview.FxRackView;
import lorviDex.intent.Intent;
import lorviDex.menu.Toggle;
import lorviDex.notify.Toasts;
import lorviDex.menu.Listener;
import lorviDex.menu.Menu;
import lorviDex.menu.PathJoiner;
import lorviDex.screen.BaseScreen;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.project2.ProjectSession;
import lorviDex.settings.ProcessingSize;
import lorviDex.config.JsonObject;
import lorviDex.subscription.NodeSubscription;
import lorviDex.observable.Observables;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * Displays one effect rack and its fx pages
 */
public class FxRackPage extends BaseScreen implements Listener {

	protected FxRackView channelStrip;
	protected int rackIndex;
	/**
	 * Index of the slot page on show; it is shared with the view and the page menu items, and its
	 * listener retitles the screen.
	 */
	protected Parameter<Integer> fxPageValue = Observables.of(0);

	private NodeSubscription slotStrip;

	private FxClipboard fxClipboard;

	/**
	 * Kept in a field so onHide removes the same listener instance that onShow added.
	 */
	private final ParameterListener<Integer> pageListener = (nv, source) -> updateTitle();

	public FxRackPage(GameState project) {
		super(project, 26);
	}

	@Override
	public final int getFlags() {
		return 0;
	}

	@Override
    public final void setArgs(int... data) {
		// With no arguments the earlier rack and page stay; one argument sets only the rack, two
		// also set the page, so {3, 1} selects rack 3 on page 1.
		if (data.length == 0) {
			return;
		}
		rackIndex = data[0];
		if (data.length >= 2) {
			fxPageValue.setValue(data[1], this);
		}
	}

	@Override
    public final int[] getArgs() {
		return new int[] { rackIndex, fxPageValue.getValue() };
	}

	public final void setRackIndex(int rackIndex) {
		this.rackIndex = rackIndex;
	}

	@Override
	public final void restoreState(JsonObject data) {
		rackIndex = data.getInt("rackIndex", rackIndex);
		fxPageValue.setValue(data.getInt("fxPage", fxPageValue.getValue()), this);
	}

	@Override
	public void onShow() {
		fxClipboard = new FxClipboard(((ProjectSession) session).clipboard);
		EffectBank effectBank = gameState.effects;
		EffectNode[] racks = gameState.effects.slots;
		// An index past the rack array leaves the page at once, before any subscription or view is
		// made.
		if (rackIndex >= racks.length) {
			screen.goBack();
			return;
		}
		// The path is the bank name, the racks key and the index joined, with this page as
		// listener, so onChange fires when that rack changes.
		slotStrip = new NodeSubscription(PathJoiner.joinPath(effectBank.getName(), FxKeys.RACKS, rackIndex), this);
		slotStrip.attach(effectBank);

		// onHide disposes and nulls the view, so a new one is made on each show that follows a
		// hide.
		if (channelStrip == null) {
			channelStrip = new FxRackView(screen, gameState);
		}
		ProcessingSize strips = ((ProjectSession) session).mixerState.settingsView.getProcessingSize();
		// Bit 0 of the processing size flags carries the bypass state; toggleBypass flips the same
		// bit.
		channelStrip.setBypassed(strips.isSet(0));

		channelStrip.bind(effectBank, rackIndex, fxPageValue);

		screen.setContent(channelStrip);
		updateTitle();
		fxPageValue.addListener(pageListener);
	}

	@Override
	public final void onHide() {
		fxPageValue.removeListener(pageListener);
		if (slotStrip != null) {
			slotStrip.detach();
			slotStrip = null;
		}
		if (channelStrip != null) {
			channelStrip.dispose();
			channelStrip = null;
		}
	}

	@Override
    public final void saveState(JsonObject data) {
		data.putInt("rackIndex", rackIndex);
		data.putInt("fxPage", fxPageValue.getValue());
	}

	/**
	 * Inverts bit 0 of the shared processing flags and mirrors the new value on the view, so it
	 * needs the view that onShow creates.
	 */
	protected final void toggleBypass() {
		ProcessingSize flags = ((ProjectSession) session).mixerState.settingsView.getProcessingSize();
		boolean bypass = !flags.isSet(0);
		flags.set(0, bypass);
		channelStrip.setBypassed(bypass);
	}

	@Override
    public void buildMenu(Intent menu) {
		EffectNode rack = getRack();
		if (rack == null) {
			return;
		}
		if (rack.isResettable()) {
			Toggle.addResetItem(menu);
		}

		List<SlotNode> slots = rack.getSlots();
		// Page items appear only with more than one slot and a layout showing one slot at a time;
		// each id is 1000 plus the slot index, so slot 2 gets 1002, which onMenuItem maps back.
		if (slots.size() > 1 && !channelStrip.layoutMode.showsAllSlots()) {
			for (int i = 0; i < slots.size(); i++) {
				menu.add(i + 1000, slots.get(i).getName(), -1, 0).action = new ValueSetter(fxPageValue, i);
			}
		}

		Intent sub = menu.addSubmenu("Utility", 9, 0);

		// With several slots the submenu has the per-slot copy item plus Copy All (id 48); with
		// one slot the id 48 item is labelled Copy and still copies the whole rack.
		if (slots.size() > 1) {
			Toggle.addCopyItem(sub);
			sub.add(48, "Copy All", 40, 2);
			Toggle.addPasteItem(sub);
		} else {
			sub.add(48, "Copy", 40, 2);
			Toggle.addPasteItem(sub);
		}
	}

	@Override
	public boolean onMenuItem(int id) {
		// Ids from 1000 up come from the page items in buildMenu, and subtracting 1000 gives the
		// slot index.
		if (id >= 1000) {
			fxPageValue.setValue(id - 1000, this);
			return true;
		}

		EffectNode rack = getRack();
		if (id == 17) {
			resetFx();
			return true;
		} else if (id == 47) {
			// A rack with no slots is copied whole (slot -1); when all slots are shown the user
			// picks one; otherwise the slot on the current page is copied.
			List<SlotNode> slots = rack.getSlots();
			if (slots.isEmpty()) {
				fxClipboard.copy(rack, -1);
				return true;
			}
			if (channelStrip.layoutMode.showsAllSlots()) {
				// choose to copy only one of the slots
				List<String> choices = new ArrayList<>();
				for (SlotNode slot : slots) {
					choices.add("Slot " + slot.getName());
				}

				ChoiceDialog dialog = new ChoiceDialog(screen, "Copy FX",
						choices.toArray(new String[0]), which -> fxClipboard.copy(rack, which));
				dialog.show();
				return true;
			}
			fxClipboard.copy(rack, fxPageValue.getValue());
			return true;
		} else if (id == 48) {
			fxClipboard.copy(rack, -1);
			return true;
		} else if (id == 1) {
			// Paste stops with a toast when the clipboard store has no fx entry.
			if (fxClipboard.store.get("fx") == null) {
				Toasts.show(screen, "Nothing to paste", 0);
				return true;
			}
			List<SlotNode> slots = rack.getSlots();
			// A single-slot clip pasted into a rack that shows all slots asks which slot to fill.
			if (!slots.isEmpty() && channelStrip.layoutMode.showsAllSlots() && fxClipboard.isSingleSlot()) {
				// choose the slot to paste into
				List<String> choices = new ArrayList<>();
				for (SlotNode slot : slots) {
					choices.add("Slot " + slot.getName());
				}

				ChoiceDialog dialog = new ChoiceDialog(screen, "Copy FX",
						choices.toArray(new String[0]), which -> pasteValues(rack, which));
				dialog.show();
				return true;
			}
			// Otherwise a single-slot clip goes to the current page's slot, and a whole-rack clip,
			// or a rack without slots, uses -1; for example a single-slot clip on page 2 pastes
			// into slot 2.
			pasteValues(rack, !slots.isEmpty() && fxClipboard.isSingleSlot() ? fxPageValue.getValue() : -1);
			return true;
		}
		return false;
	}

	/**
	 * Asks for confirmation, naming source and target, then runs the paste on the loader executor
	 * instead of the calling thread; an interrupt or timeout is reported in an info dialog.
	 */
	private void pasteValues(final EffectNode rack, final int slot) {
		String message = "Paste values of " + fxClipboard.getSourceName() + " to " + FxClipboard.describe(rack, slot) + "?";
		ConfirmDialog dialog = new ConfirmDialog(screen, message);
		dialog.setTitle("Paste FX");
		dialog.setNegative("No", null);
		dialog.setPositive("Yes", which -> Bootstrap.ResourceLoader.executor().submit(() -> {
			try {
				fxClipboard.paste(rack, slot);
			} catch (InterruptedException | TimeoutException e) {
				ConfirmDialog.info(screen, "FX Preset", e.getMessage()).show();
			}
		}));
		dialog.show();
	}

	/**
	 * Called by the node subscription when this rack changes; the rack name in the subtitle may
	 * have changed, so the title and screen are redrawn.
	 */
	@Override
	public final void onChange(Menu node, String key, Object nv) {
		updateTitle();
		screen.refresh();
	}

	/**
	 * On Yes, calls setValueAt on the rack with the page index read at that moment and this page
	 * as source.
	 */
	protected final void resetFx() {
		EffectNode rack = getRack();
		String message = "Reset " + FxClipboard.describe(rack, fxPageValue.getValue()) + "?";
		ConfirmDialog dialog = new ConfirmDialog(screen, message);
		dialog.setTitle("Reset FX?");
		dialog.setNegative("No", null);
		dialog.setPositive("Yes", which -> rack.setValueAt(fxPageValue.getValue(), this));
		dialog.show();
	}

	protected void updateTitle() {
		screen.setTitle("Rack " + (rackIndex + 1));
		screen.setSubtitle(getRackName());
	}

	/**
	 * Returns an empty string when the rack array holds null at rackIndex.
	 */
	protected final String getRackName() {
		EffectNode rack = getRack();
		if (rack == null) {
			return "";
		}
		return rack.getName3();
	}

	/**
	 * Read from the slots array on every call instead of cached, so it follows the current array
	 * contents.
	 */
	protected final EffectNode getRack() {
		return gameState.effects.slots[rackIndex];
	}
}
