/*
 * Lets the user place, move, resize, group, lock and reorder the widgets of one custom layout on a
 * snapping grid. onShow looks up the layout by the id restored in loadState and builds a
 * LayoutEditView, whose GridView canvas and GraphEditor share one SnapGrid. When the view first
 * lays out, and again whenever the device orientation changes, it loads that orientation's widget
 * container and reports it through onViewEvent, which stores it in orientation for the Add action
 * and the item menu. Menu actions, ctrl shortcuts and item clicks (onEvent) all work on
 * editor.selection, and the nested LayoutSettingsDialog calls back so the editor is rebuilt after
 * settings change.
 */
package lorviDex.customlayout;

import com.badlogic.gdx.Input;
import lorviDex.action.ActionRecord;
import lorviDex.choice.ChoiceOption;
import lorviDex.session.GameConfig;
import lorviDex.context.Context;
import lorviDex.dialog.ChoiceDialog;
import lorviDex.dialog.ConfirmDialog;
import lorviDex.dialog.Dialog;
import lorviDex.dialog.ListDialog;
import lorviDex.state.GameState;
import lorviDex.xy.GridView;
import lorviDex.xy.ResizableBox;
import lorviDex.model.Group;
import lorviDex.model.LabeledGroup;
import lorviDex.config.JsonObject;
import lorviDex.layout5.GraphEditor;
import lorviDex.layout5.Layout;
import lorviDex.layout5.LayoutManager;
import lorviDex.layout5.SnapGrid;
import lorviDex.layouts.StackLayout;
import lorviDex.events.PairListener;
import lorviDex.intent.Intent;
import lorviDex.popupmenu.MenuDialog;
import lorviDex.screen.ScreenManager;
import lorviDex.notify.Notifications;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.app.Navigation;
import lorviDex.keys.KeyRepeater;
import lorviDex.presets2.BusMasterPreset;
import lorviDex.presets2.ElementFactory;
import lorviDex.presets2.MutegroupButtonPreset;
import lorviDex.presets2.Preset;
import lorviDex.presets2.SendsOnFaderPreset;
import lorviDex.presets2.TapDelayPreset;
import lorviDex.dialogs.InputDialog;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Dimens;
import lorviDex.screen.BaseScreen;
import lorviDex.project2.ProjectSession;
import lorviDex.settings.Setting;
import lorviDex.settings.SettingsGroup;
import lorviDex.mixer4.MixItemLayout;
import lorviDex.binding5.ViewListener;
import lorviDex.binding5.Widget;
import lorviDex.binding5.WidgetContainer;
import lorviDex.util.Pair;
import lorviDex.observable.Observables;
import lorviDex.widget.BaseWidget;
import lorviDex.buttons.Button;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LayoutEditScreen extends BaseScreen implements KeyRepeater.Listener, PairListener<Pair<ResizableBox, Widget>>,
		ViewListener {

	/**
	 * Id of the layout being edited, saved and restored under "layID"; onShow resolves the Layout
	 * from it.
	 */
	String layoutId;
	private Layout layout;
	private LayoutManager layoutStore;
	private LayoutEditView editor;

	/**
	 * Widget container of the orientation currently shown, set only by onViewEvent; while it is
	 * null, Add and the item context menu do nothing.
	 */
	private WidgetContainer orientation;

	/**
	 * Receives the raw key down and up events from onKeyDown and onKeyUp; this screen is its
	 * listener.
	 */
	private final KeyRepeater keyHandler = new KeyRepeater(this);
	/**
	 * Shared with the Preview menu toggle; setPreviewEnabled keeps the edit view's preview mode in
	 * step with it.
	 */
	private final Parameter<Boolean> previewEnabled = Observables.of(false);

	/**
	 * Called by LayoutSettingsDialog after Apply; portrait is the container of the current
	 * orientation, and landscape is the combined container in combined mode, otherwise the very
	 * same object.
	 */
	public interface LayoutListener {
		void layoutUpdated(Layout updated, WidgetContainer portrait, WidgetContainer landscape);
	}

	public LayoutEditScreen(GameState gameState) {
		super(gameState, 32);
	}

	@Override
	public final int getFlags() { return 0; }

	@Override
	public final void loadState(JsonObject state) {
		super.loadState(state);
		layoutId = state.getString("layID", layoutId);
	}

	@Override
	public final void onShow() {
		// The layout store also holds the copy/paste clipboard used by copyItem and
		// pasteFromClipboard.
		layoutStore = ((ProjectSession) session).linkBus;
		layout = layoutStore.findLayoutById(layoutId);
		if (layout == null) {
			Notifications.show(manager, "Layout doesn't exist", 0);
			manager.goBack();
			return;
		}

		manager.setTitle("Edit Layout");

		if (layout == null) {
			manager.goBack();
			return;
		}

		refreshEditor();
	}

	@Override
	public final void onHide() {
		if (editor != null) {
			editor.dispose();
			editor = null;
		}

		try {
			Navigation.saveConfig(manager, (GameConfig) session);
		} catch (IOException ignored) {}
	}

	@Override
	public final void saveState(JsonObject state) {
		super.saveState(state);
		state.put("layID", layoutId);
	}

	/**
	 * Disposes any existing view before creating a new one, so only one edit view is ever
	 * attached; the new view starts with orientation 0, so its first layout pass loads the items.
	 */
	private void refreshEditor() {
		if (editor != null) {
			editor.dispose();
			editor = null;
		}

		editor = new LayoutEditView(manager, this, this);

		editor.layout = layout;
		// The grid starts with the layout's stored division count, which the Size action changes.
		editor.canvas.setDivisions(layout.gridSize);

		manager.setContent(editor);
	}

	@Override
	public final void buildMenu(Intent menu) {
		// Menu entries
		menu.add(5, "Preview", -1, 0).toggle = previewEnabled;

		// The label names the current snap mode: 0 is "Size + Move", 1 is "Resize", anything else
		// "Move"; action 3 advances it.
		int mode = editor.selection.snapMode;
		if (mode == 0) menu.add(3, "Size + Move", -1, 0);
		else if (mode == 1) menu.add(3, "Resize", -1, 0);
		else menu.add(3, "Move", -1, 0);

		menu.add(101, "Size", 17, 0);
		menu.add(1, "Add", 19, 0);
		menu.add(2, "Paste", 41, 0);
		menu.add(4, "Undo", 5, 0);
		menu.add(100, "Settings", 16, 0);
	}

	@Override
	public final boolean handleAction(int actionId) {
		if (actionId == 5) { // Preview
			setPreviewEnabled(!previewEnabled.get());
			return true;
		}

		if (actionId == 1) { // Add
			if (orientation == null) return true;

			// Presets are built by a factory tied to the current orientation's container.
			ElementFactory helper = orientation.createPanel((Context) session);

			// Group the presets by their category
			Map<String, LabeledGroup<Preset>> presetContainer = new LinkedHashMap<>();
			// LinkedHashMap keeps the categories in insertion order; every name below must produce
			// a preset whose getName is one of these three keys, since the get result is used
			// without a check.
			presetContainer.put("Channel", new LabeledGroup<>("Channel"));
			presetContainer.put("General", new LabeledGroup<>("General"));
			presetContainer.put("Mixer", new LabeledGroup<>("Mixer"));

			String[] NAMES = {
					"btn", "fader", "knb", "lbl", "slider", "chStrip", "layerBar", "sofButtonList",
					"mixer", "sofBar", "meterbar", "chSplit", "bg", "channelGate", "channelEq1", "channelEq2",
					"channelComp", "channelSends", "spn", "meter", "grMeter", "surrPan"
			};

			for (String name : NAMES) {
				Preset p = helper.createPreset(name);
				presetContainer.get(p.getName()).items.add(p);
			}

			// The four composite presets form a separate group that is inserted at index 0, so the
			// dialog lists Presets, Channel, General, Mixer.
			Group<Preset> special = new LabeledGroup<>("Presets");
			special.add(new TapDelayPreset(helper));
			special.add(new MutegroupButtonPreset(helper));
			special.add(new SendsOnFaderPreset(helper));
			special.add(new BusMasterPreset(helper));

			List<Group<Preset>> list = new ArrayList<>(presetContainer.values());
			list.add(0, special);

			// Display as list dialog
			Dialog dialog = new ListDialog<Preset>(manager, list, (i, item) -> {
				Widget view = item.getElement();

				// The container may have been cleared while the dialog was open, so it is checked
				// again before adding.
				if (orientation == null) return;
				if (previewEnabled.get()) {
					// Disable preview when adding a new item
					setPreviewEnabled(false);
				}

				// Each new item is placed at position (0.5, 0.5) before being added to the editor.
				view.pos.set(0.5f, 0.5f);
				editor.selection.addItem(view, true);
			});
			dialog.setTitle("New UI item");
			dialog.show();

			return true;
		}

		if (actionId == 2) { // Paste
			setPreviewEnabled(false);
			pasteFromClipboard();
			return true;
		}

		if (actionId == 3) { // Cycle between Size + Move, Resize and Move
			setPreviewEnabled(false);

			// Advances the snap mode 0 → 1 → 2 → 0; any other value also goes to 0, and
			// invalidateMenu refreshes the label built in buildMenu.
			switch (editor.selection.snapMode) {
				case 0:
					editor.selection.setSnapMode(1);
					break;
				case 1:
					editor.selection.setSnapMode(2);
					break;
				default:
					editor.selection.setSnapMode(0);
			}

			manager.invalidateMenu();
			return true;
		}

		if (actionId == 4) { // Undo
			setPreviewEnabled(false);
			// Undo, like ctrl+Z and ctrl+Y, is carried out by reloading the editor's selection.
			editor.selection.reload();
			return true;
		}

		if (actionId == 100) { // Settings
			// The callback disposes the current editor first, because refreshEditor at the end
			// builds a new one for the updated layout.
			LayoutSettingsDialog dialog = new LayoutSettingsDialog(manager, layout, (updated, portrait, landscape) -> {
				editor.dispose();
				editor = null;

				// Reference comparison: applyChanges passes two different containers only when the
				// mode is combined, and then the current orientation's items move into the
				// combined container and the orientation container is emptied.
				if (portrait != landscape) {
					// Combined mode: the current items replace the shared container
					landscape.reset();
					landscape.addAll(portrait);
					portrait.reset();

					// Reports the combined container as current so the subtitle and the
					// orientation field follow it.
					onViewEvent(landscape);
				}

				// Only behaviors 1 and 2 are passed to the store together with the updated layout;
				// behavior 0 makes no store call.
				if (updated.behavior == 2) {
					layoutStore.resetModeExcept(2, updated);
				}

				if (updated.behavior == 1) {
					layoutStore.resetModeExcept(1, updated);
				}

				refreshEditor();
			});
			dialog.show();
			return true;
		}

		if (actionId == 101) { // Cycle the grid size
			setPreviewEnabled(false);
			LayoutEditView view = editor;
			// Cycles the grid mode through 0 to 4, for example 4 + 1 = 5, and 5 % 5 = 0; storing
			// it in layout.gridSize keeps it for the next refreshEditor.
			int divisions = (view.canvas.gridModel.gridMode + 1) % 5;
			view.layout.gridSize = divisions;
			view.canvas.setDivisions(divisions);
			return true;
		}

		return false;
	}

	@Override
	public final boolean onKeyDown(int keyCode) {
		return keyHandler.keyDown(keyCode);
	}

	@Override
	public final boolean onKeyUp(int keyCode) {
		keyHandler.keyUp(keyCode);
		// The repeater is told the key was released before the base screen handles it.
		return super.onKeyUp(keyCode);
	}

	@Override
	public final boolean onKey(int keyCode, boolean shift, boolean ctrl) {
		// The current group selection box; it may be null when nothing is selected.
		ResizableBox selection = editor.selection.groupItem;
		if (ctrl) {
			if (keyCode == Input.Keys.C) {
				// Copy current selected item
				if (selection == null) return false;
				copyItem(selection);
				return true;
			}

			if (keyCode == Input.Keys.V) {
				// Paste items
				pasteFromClipboard();
				return true;
			}

			// Both Z and Y with ctrl undo.
			if (keyCode == Input.Keys.Z || keyCode == Input.Keys.Y) {
				// Undo
				editor.selection.reload();
				return true;
			}
		}

		// Without ctrl, only Delete and Forward Delete act, and both delete the selected item.
		if (keyCode != Input.Keys.DEL && keyCode != Input.Keys.FORWARD_DEL) {
			return false;
		}

		// Delete current selected item
		if (selection == null) return false;
		deleteItem(selection);
		return true;
	}

	@Override
	public final void onViewEvent(WidgetContainer o) {
		orientation = o;
		String title = layout.name;

		// Orientation 0 is the combined mode, where one container serves both orientations.
		if (layout.orientation == 0) {
			title += ",any orientation";
		} else {
			title += layout.portraitItems == o ? ",portrait" : ",landscape";
		}

		manager.setSubtitle(title);
	}

	/**
	 * Returns early when the state is unchanged, so callers such as Paste and Undo can call it
	 * freely; otherwise the parameter is set with this screen as source and the view's preview
	 * mode follows.
	 */
	private void setPreviewEnabled(boolean enabled) {
		if (previewEnabled.get() == enabled) return;

		previewEnabled.set(enabled, this);

		LayoutEditView editor = this.editor;
		editor.setPreviewMode(enabled);
	}

	/**
	 * The clipboard lives in the layout store rather than in this screen, so pasteFromClipboard
	 * reads it back from there.
	 */
	private void copyItem(ResizableBox box) {
		List clipboard = editor.selection.collectModels(box);
		layoutStore.setLayoutList(clipboard);
	}

	private void deleteItem(ResizableBox box) {
		editor.selection.deleteItem(box);
	}

	private void pasteFromClipboard() {
		List clipboard = layoutStore.getLayoutList();
		// Without a copied list no choice dialog is shown.
		if (clipboard == null) return;

		ChoiceDialog dialog = new ChoiceDialog(manager, "Paste", new String[] {
				"Paste",
				"Paste and increment"
		}, choice -> {
			// Choice 0 inserts the clipboard items unchanged; choice 1 calls increment on every
			// parameter of every action record of each pasted item.
			if (choice == 0) {
				editor.selection.modifyItems(clipboard, item -> {

				});
			}

			if (choice == 1) {
				editor.selection.modifyItems(clipboard, item -> {
					for (ActionRecord record : item.getActions()) {
						record.items.forEach(param -> param.increment());
					}
				});
			}
		});
		dialog.show();
	}

	/**
	 * Only onEvent, the completed click, is handled; prepare and progress events are ignored.
	 */
	@Override
	public final void onPrepare(int index, Pair<ResizableBox, Widget> item) {

	}

	@Override
	public final void onProgress(int index, int event, Pair<ResizableBox, Widget> item) {

	}

	/**
	 * Opens a context menu for a clicked item, covering the clicked box and the current group
	 * selection.
	 */
	@Override
	public final void onEvent(int index, Pair<ResizableBox, Widget> item) {
		// Check if we have an orientation
		if (orientation == null) return;

		ResizableBox boxes = editor.selection.groupItem;
		ResizableBox clicked = item.first;
		Widget clickedView = item.second;

		// Gather items for dialog
		boolean canLock = false;
		boolean canUnlock = false;

		// A set, so when the clicked box is the group box itself its widget counts once; for
		// example a clicked item plus a different group box gives "2 items" as the title.
		Set<Widget> views = new HashSet<>();
		for (ResizableBox b : new ResizableBox[] {clicked, boxes}) {
			if (b != null) {
				views.add(b.item);
				// Lock is offered if any gathered widget is unlocked, Unlock if any is locked, so
				// both can appear.
				if (b.item.locked) canUnlock = true; else canLock = true;
			}
		}

		String title = views.size() > 1 ? views.size() + " items" : clickedView.getDisplayName();

		// Create dialog
		Intent menu = new Intent();
		Intent opts = menu.add("UI", -1, 0);
		opts.add(1, "Copy", 40, 0);
		opts.add(2, "Duplicate", 40, 0);
		opts.add(3, "Settings", 16, 0);

		boolean groupItem = false;
		// Ungroup is offered only with no group selection and a clicked widget of type "group";
		// Group needs an existing selection.
		if (boxes == null && clickedView.getType().equals("group")) {
			opts.add(5, "Ungroup", 48, 0);
			groupItem = true;
		} else if (boxes != null) {
			opts.add(5, "Group", 48, 0);
		}

		if (canLock) opts.add(6, "Lock", 13, 0);
		if (canUnlock) opts.add(7, "Unlock", 38, 0);

		Intent sub = menu.add("Ordering", -1, 0);
		sub.add(8, "To foreground", -1, 0);
		sub.add(9, "To background", -1, 0);

		sub = menu.add("Others", -1, 0);
		sub.add(4, "Delete", 14, 0);

		// Copied into a final local so the menu callback can read it.
		final boolean ungroupSelected = groupItem;
		MenuDialog menuDialog = new MenuDialog(manager, menu, code -> {
			// Duplicate goes through the shared clipboard, so it replaces any earlier copy and
			// shows the paste choice dialog.
			if (code == 2) {
				// Duplicate
				copyItem(clicked);
				pasteFromClipboard();
				return;
			}

			if (code == 1) {
				// Copy
				copyItem(clicked);
				return;
			}

			if (code == 3) {
				// Edit layout item
				UiItemScreen screen = new UiItemScreen((GameState) state, layout.id, clickedView.getId());
				manager.setActivity(screen);
				return;
			}

			if (code == 4) {
				// Delete
				deleteItem(clicked);
				return;
			}

			if (code == 9) {
				// To back
				GraphEditor e = editor.selection;
				// When the clicked box is the group box, all grouped items move; otherwise only
				// the clicked box does. layoutChildren then reapplies the layout.
				if (clicked == e.groupItem) {
					e.sendToBack(e.getGroupItems());
				} else {
					Set<ResizableBox> items = new HashSet<>();
					items.add(clicked);
					e.sendToBack(items);
				}

				editor.selection.layoutChildren();
				return;
			}

			if (code == 8) {
				// To front
				GraphEditor e = editor.selection;
				if (clicked == e.groupItem) {
					e.bringToFront(e.getGroupItems());
				} else {
					Set<ResizableBox> items = new HashSet<>();
					items.add(clicked);
					e.bringToFront(items);
				}

				editor.selection.layoutChildren();
				return;
			}

			if (code == 5) {
				if (ungroupSelected) {
					// Grouped -> ungroup
					editor.selection.ungroup(clicked);
					return;
				}

				// Not grouped -> group
				GraphEditor e = editor.selection;
				// Grouping does nothing unless a group selection exists.
				if (e.groupItem != null) {
					e.groupItems(e.getGroupItems(), false);
				}

				return;
			}

			if (code == 6) {
				// Lock
				GraphEditor e = editor.selection;
				Set<ResizableBox> items;
				if (clicked == e.groupItem) {
					items = e.getGroupItems();
				} else {
					items = new HashSet<>();
					items.add(clicked);
				}

				// Locking sets the flag on the widget models, and layoutChildren redraws them.
				for (ResizableBox b : items) {
					b.item.locked = true;
				}
				editor.selection.layoutChildren();
				return;
			}

			if (code == 7) {
				// Unlock
				GraphEditor e = editor.selection;
				Set<ResizableBox> items;
				if (clicked == e.groupItem) {
					items = e.getGroupItems();
				} else {
					items = new HashSet<>();
					items.add(clicked);
				}

				for (ResizableBox b : items) {
					b.item.locked = false;
				}
				editor.selection.layoutChildren();
			}
		});
		menuDialog.setTitle(title);
		menuDialog.show();
	}

	/**
	 * Canvas is added before the editor, so the editor is drawn above the grid, and both get the
	 * same bounds.
	 */
	static final class LayoutEditView extends BaseWidget {
		private final ViewListener listener;
		Layout layout;
		final GridView canvas;
		final GraphEditor selection;
		/**
		 * Starts at 0, which equals neither 1 nor 2, so the first layoutChildren always loads a
		 * container.
		 */
		private int orientation = 0;

		LayoutEditView(ScreenManager man, LayoutEditScreen cb, LayoutEditScreen listener) {
			super(man);
			this.listener = listener;

			SnapGrid grid = new SnapGrid();

			selection = new GraphEditor(man, grid);
			canvas = new GridView(man, grid);
			// Item events from the editor go to the owning screen.
			selection.listener = cb;

			addChild(canvas);
			addChild(selection);
		}

		/**
		 * Preview hides the grid and locks the editor so items cannot be changed.
		 */
		public void setPreviewMode(boolean enabled) {
			canvas.setVisible(!enabled);
			selection.setLocked(enabled);
		}

		@Override
		public final void layoutChildren() {
			// Landscape maps to 2 and portrait to 1; items are reloaded only when this changes,
			// such as on device rotation, not on every layout pass.
			int thisOrientation = getOrientation().landscape ? 2 : 1;
			if (orientation != thisOrientation) {
				orientation = thisOrientation;

				// In combined mode getItemGroup is assumed to return the shared container for
				// either value.
				WidgetContainer list = layout.getItemGroup(thisOrientation);

				// Load items
				selection.clear();
				canvas.setDivisions(layout.gridSize);
				selection.loadModel(list, thisOrientation);

				// Trigger callback
				listener.onViewEvent(list);
			}

			// Both children always fill the whole view.
			canvas.setBounds(left, top, width, height);
			selection.setBounds(left, top, width, height);
		}
	}

	/**
	 * Settings are held in parameters seeded from the layout and written back only by
	 * applyChanges; the password is kept apart and written only if it changed.
	 */
	public static final class LayoutSettingsDialog extends Dialog implements ClickListener {
		private final LayoutListener listener;
		private final Button applyButton = new Button(context, "Apply", 2);
		final Parameter<Boolean> passwordEnabled = Observables.of(false);
		private final Parameter<String> layoutName = Observables.of("");
		private final Parameter<Integer> startupMode = Observables.of(0);
		private final Parameter<Boolean> showTopMenu = Observables.of(false);
		private final Parameter<Integer> orientationMode = Observables.of(0);
		private final MixItemLayout settingsList;

		private final Layout layout;
		/**
		 * Empty string when the layout already has a password, null when it has none; only
		 * passwordChanged decides whether it is written.
		 */
		String password;
		boolean passwordChanged = false;

		public LayoutSettingsDialog(ScreenManager man, Layout layout, LayoutListener listener) {
			super(man);
			this.listener = listener;
			this.layout = layout;

			setTitle("Layout settings");

			// Initial values are set with a null source so the password listener below ignores
			// them.
			layoutName.set(layout.name, null);
			passwordEnabled.set(layout.hasPassword(), null);
			showTopMenu.set(layout.showMixerMenu, null);
			startupMode.set(layout.behavior, this);
			orientationMode.set(layout.orientation, this);

			// Build settings
			List<SettingsGroup> settings = new ArrayList<>();
			SettingsGroup g = new SettingsGroup(null);
			settings.add(g);
			Setting nameSetting = Setting.text("Name");
			nameSetting.value = layoutName;
			g.add(nameSetting.describe("Name of the layout").withSize(Dimens.unitWidth * 2, Dimens.unitHeight));
			Setting.ChoiceSetting behaviorSetting = Setting.choice("Behavior", startupMode);
			behaviorSetting.options = new ChoiceOption[] {
					ChoiceOption.of("Default", 0),
					ChoiceOption.of("Override mixer layout", 1),
					ChoiceOption.of("Open on startup", 2)};
			g.add(behaviorSetting.describe("Defines if the layout should be shown automatically")
							.withSize(Dimens.unitWidth * 2, Dimens.unitHeight));
			Setting.ChoiceSetting orientationSetting = Setting.choice("Orientations", orientationMode);
			orientationSetting.options = new ChoiceOption[] {
					ChoiceOption.of("Combined", 0),
					ChoiceOption.of("Separate", 1)};
			g.add(orientationSetting
					.describe("Combined: Use the layout for both orientations\nSeparate: Portrait and Landscape are independent from each other.")
					.withSize(Dimens.unitWidth * 2, Dimens.unitHeight));
			g.add(Setting.toggle("Top menu", showTopMenu).describe("Shows the main top menu in the layout"));
			g.add(Setting.toggle("Password on exit", passwordEnabled)
					.describe("Asks the user for a password when trying to exit the layout.\nLayout mode must not be 'Override mixer'"));

			passwordEnabled.addListener(new ParameterListener<Boolean>() {
				@Override
				public void dataChanged(Boolean value, Object source) {
					// Only changes with a non-null source, that is from the user, are handled;
					// changes with a null source from this code are ignored.
					if (source != null) {
						if (value) {
							// The toggle is switched back off until a non-empty password is
							// entered; an empty entry sets it off with a non-null source, which
							// clears any pending password.
							passwordEnabled.set(false, null);
							// Password required -> ask for entry
							InputDialog dialog = new InputDialog(man, "Layout password", "",
									"Password which must be entered when existing the layout", "Ok");
							dialog.setModal(true);
							dialog.setCallback(result -> {
								if (result.isEmpty()) {
									passwordEnabled.set(false, this);
									return false;
								}

								password = result;
								passwordChanged = true;
								// Set with a null source so the listener does not ask again.
								passwordEnabled.set(true, null);
								return true;
							});
							dialog.show();

						} else {
							// Password disabled -> also clear
							if (password != null) {
								// Clearing is only recorded when a password was present, so
								// toggling off with none set changes nothing.
								password = null;
								passwordChanged = true;
							}
						}
					}
				}
			});

			password = layout.hasPassword() ? "" : null;
			applyButton.owner = this;

			settingsList = new MixItemLayout(man, settings);
			addChild(settingsList);
			addChild(applyButton);
		}

		@Override
		public final void onClick(int id) {
			// Id 0 is ignored; 2 is the Apply button's id given at construction.
			if (id == 0) return;

			if (id == 2) {
				// Apply
				if (orientationMode.get() != layout.orientation && orientationMode.get() == 0) {
					ConfirmDialog dialog = new ConfirmDialog(context);
					dialog.setTitle("Warning: Overwrite other orientation?");
					dialog.setMessage("Changing the orientation mode to 'Combined' will cause the current layout to replace any other orientation.\nContinue?");
					dialog.setPositiveButton("Yes", id1 -> applyChanges());
					dialog.setNegativeButton("No", null);
					dialog.show();
					return;
				}

				applyChanges();
				return;
			}
		}

		private void applyChanges() {
			// Find layout item
			int thisOrientation = getOrientation().landscape ? 2 : 1;
			WidgetContainer thisLayout = layout.getItemGroup(thisOrientation);
			layout.name = layoutName.get();
			layout.showMixerMenu = showTopMenu.get();
			layout.behavior = startupMode.get();
			layout.orientation = orientationMode.get();
			// In separate mode both callback arguments are the same object, which the screen's
			// callback uses to skip the merge.
			WidgetContainer otherLayout = layout.orientation == 0 ? layout.getItemGroup(0) : thisLayout;

			if (passwordChanged) {
				layout.setPassword(password);
			}

			// The dialog closes before the listener rebuilds the editor.
			dismiss();
			listener.layoutUpdated(layout, thisLayout, otherLayout);
		}

		@Override
		public final float measureWidth(float max) {
			// Width is six units, but at most 90% of the available space.
			return Math.min(Dimens.unitWidth * 6, max * 0.9f);
		}

		@Override
		public final float measureHeight(float maxWidth, float maxHeight) {
			return Math.min(Dimens.unitHeight * 8, maxHeight * 0.95f);
		}

		@Override
		public final void layoutContent(float left, float top, float right, float bottom) {
			// Rebuilt on each layout pass, with the settings list filling the space above the
			// Apply button.
			StackLayout layout = new StackLayout(Dimens.unitSmall * 2);
			layout.content = settingsList;
			layout.addBottom(applyButton);

			layout.setBounds(left, top, right, bottom);
		}
	}
}
