/*
 * Shows the project's layers and spacers in a reorderable list with a channels-per-layer selector,
 * and below it a reorderable list of the sends shown on the fader. Toolbar actions go through
 * handleAction and row menu picks go through onAction. Both change layerManager.channelBindings or
 * its send settings, then rebuild the screen by calling refresh() and then setup(). setup must run
 * before any handler, because it assigns layerManager and listWidget. The channelsPerLayer
 * parameter is shared between the selector and dataChanged, which offers to reset layers when the
 * user changes the count.
 */
package lorviDex.channel16;

import lorviDex.storage.ConfigIo;
import lorviDex.dialog.ChoiceDialog;
import lorviDex.dialog.ConfirmDialog;
import lorviDex.screen.ScreenManager;
import lorviDex.intent.Intent;
import lorviDex.menus.MenuPopup;
import lorviDex.widget.BaseWidget;
import lorviDex.util.ArrayUtil;
import lorviDex.element.Element;
import lorviDex.notify.Toast;
import lorviDex.appsettings.SaveLoadMenuPage;
import lorviDex.appsettings.SaveLoadPage;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.config.ConfigException;
import lorviDex.binding4.Binding;
import lorviDex.channel6.ChannelMode;
import lorviDex.channel6.DataSource;
import lorviDex.observable.Observables;
import lorviDex.editor.BaseEditor;
import lorviDex.layers.Layer;
import lorviDex.layers.LayerManager;
import lorviDex.layers.LayerSlot;
import lorviDex.mixer4.ScrollList;
import lorviDex.project.Item;
import lorviDex.project.Send;
import lorviDex.project2.ProjectSession;
import lorviDex.report.ListUtil;
import lorviDex.sends.SendInfo;
import lorviDex.session.GameConfig;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Dimens;
import lorviDex.ui.PositionListener;
import lorviDex.layout.LayoutNode;
import lorviDex.layout.Container;
import lorviDex.layout.Frame;
import lorviDex.layout.LinearContainer;
import lorviDex.layout.LinearLayout;
import lorviDex.layout.RowContainer;
import lorviDex.state.GameState;
import lorviDex.indexing.Indexed;
import lorviDex.checkbox.CheckboxWidget;
import lorviDex.controls.TextWidget;
import lorviDex.controls.ValueWidget;
import lorviDex.popup.PopupWidget;
import lorviDex.xx.LabelWidget;
import lorviDex.lists.ReorderList;
import lorviDex.selector.SimpleSelector;
import lorviDex.selection.SelectionListener;
import lorviDex.menuwidgets.MenuWidgets.ItemMenu;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as its own listener for the channel-count parameter, for dragged layer rows and for row
 * menu choices, so it is passed as both owner arguments of OverviewWidget.
 */
public final class LayersOverviewPage extends SaveLoadPage implements ParameterListener, PositionListener, SelectionListener {
	/**
	 * Starts at 8 in the constructor and is overwritten from settings on every setup.
	 */
	private final Parameter<Integer> channelsPerLayer;
	/**
	 * Null until setup assigns it from the session's mainView; every handler reads it.
	 */
	private LayerManager layerManager;
	/**
	 * Disposed and nulled by refresh, then recreated by the following setup.
	 */
	private ScrollList<OverviewWidget> listWidget;

	public LayersOverviewPage(GameState gameState) {
		super(gameState, 19);
		channelsPerLayer = Observables.of(8);
		// With the page registered, dataChanged fires on every value change, including the ones
		// setup makes itself.
		channelsPerLayer.addListener(this);
	}

	@Override
	public final void setup() {
		super.setup();
		screen.setTitle("Layers");
		screen.setSubtitle("Layers Overview");
		layerManager = ((ProjectSession) context).mainView;
		OverviewWidget overview = new OverviewWidget(screen, dataSource, layerManager, this, this);
		listWidget = new ScrollList<>(screen, overview);
		// Passing the page as data marks this change as internal, so dataChanged skips the reset
		// prompt here.
		channelsPerLayer.setValue(settings.getChannelCount(), this);
		overview.channels.channelSelector.bindSelection(this.channelsPerLayer, LayerManager.channelOptionLabels());
		screen.setContent(listWidget);
	}

	@Override
	public final void loadConfig() {
		// The current count is stored under defaultChannelsPerLayer before the superclass load
		// runs.
		settingsKey.put("defaultChannelsPerLayer", channelsPerLayer.get());
		super.loadConfig();
	}

	@Override
	public final void refresh() {
		// The list is disposed before super.refresh; callers then call setup to build a fresh one.
		if (listWidget != null) {
			listWidget.dispose();
			listWidget = null;
		}
		super.refresh();
		try {
			// A failed save is swallowed, so the refresh still completes.
			ConfigIo.save(screen, (GameConfig) context);
		} catch (IOException ex) {
			// ignored
		}
	}

	@Override
	public final boolean handleAction(int action) {
		// Action 6 appends a spacer binding (MODE_ON) and rebuilds the page in place.
		if (action == 6) {
			layerManager.addChannel(new ChannelMode(ChannelMode.MODE_ON));
			refresh();
			setup();
			return true;
		}
		// Action 37 appends a new layer and opens its editor at the last index; with three layers
		// before, the count becomes 4 and index 3 is opened.
		if (action == 37) {
			Layer layer = layerManager.layerFactory.create();
			layerManager.addChannel(new ChannelMode(layer));
			AddLayerPage page = new AddLayerPage((GameState) gameState, layerManager.getLayerCount() - 1);
			screen.setActivity(page);
			return true;
		}
		// Puts 0 into the items of editor page 18 before showing it.
		if (action == 10) {
			SaveLoadMenuPage menu = (SaveLoadMenuPage) ((BaseEditor) editor).getPage(18);
			menu.items.add(0);
			screen.setActivity(menu);
			return true;
		}
		// The dialog answers later: choice 0 rebuilds layers from the channel count, and any other
		// choice applies an empty send list and rebuilds the page.
		if (action == 38) {
			new ChoiceDialog(screen, "Reset", new String[] { "Layers", "Sends on fader" }, choice -> {
				if (choice == 0) {
					applyChannelCount();
				} else {
					layerManager.applyChannelSettings(new ArrayList<>());
					refresh();
					setup();
				}
			}).show();
		}
		// Every action, matched or not, reports as handled.
		return true;
	}

	@Override
	public final void addMenuItems(Intent menu) {
		// The item ids here are the codes handleAction checks: 37, 6, 10 and 38.
		Intent addMenu = menu.addSubmenu("Add", 19, 0);
		addMenu.addItem(37, "Layer", -1, 0);
		addMenu.addItem(6, "Spacer", -1, 0);
		menu.addItem(10, "Save/Load", 9, 0);
		menu.addItem(38, "Restore Default", 5, 0);
	}

	private void applyChannelCount() {
		// Called first so the settings hold the current count before it is compared.
		loadConfig();

		// A stored count of 200 takes the layer count from the list height. For example, height
		// 500 with ITEM_HEIGHT 40 gives 12.5, rounded up to 13; height 100 gives 2.5, rounded up
		// to 3 and then raised to the minimum of 4.
		if (settings.getChannelCount() == 200) {
			// Reads listWidget before refresh disposes it, so setup must already have built it.
			float maxRows = listWidget.height / Dimens.ITEM_HEIGHT;
			int channels = Math.min(40, Math.max(4, (int) Math.ceil(maxRows)));
			layerManager.rebuildLayers(channels);
		} else {
			layerManager.resetLayers();
		}
		refresh();
		setup();
	}

	@Override
	public final void positionChanged(int oldPosition, int newPosition) {
		LayerManager layerManager = this.layerManager;
		// Keeps channelBindings in the order the rows were dragged into before the layer list is
		// rebuilt.
		ListUtil.moveElement(layerManager.channelBindings, oldPosition, newPosition);
		layerManager.rebuildLayerList();
	}

	@Override
	public final void onAction(int action, Object data) {
		// data is the row's index into channelBindings, taken from the row label.
		int layerId = (Integer) data;
		if (action == 0) {
			// Deleting is refused when only one layer remains.
			if (this.layerManager.getLayerCount() == 1) {
				Toast.show(screen, "You need at least one layer", 0);

			} else {
				LayerManager layerManager = this.layerManager;
				ChannelMode removed = layerManager.channelBindings.remove(layerId);
				// Bindings with value MODE_OFF carry a processor layer. Each bound target is
				// removed from presets and the layer is cleared before the binding is dropped.
				if (removed.value == ChannelMode.MODE_OFF) {
					for (Binding binding : removed.processor.getBindings())
						if (binding.isBound())
							layerManager.presets.removeItem(binding.target);

					removed.processor.clear();
				}
				layerManager.rebuildLayerList();
				refresh();
				setup();
			}
		}
		else if (action == 1) {
			ChannelMode src = layerManager.getChannelBindings().get(layerId);
			// Spacers are copied at once; the -1 mix is not read for them.
			if (src.value == ChannelMode.MODE_ON) {
				duplicateLayer(layerId, -1);
			}
			else {
				// The mix starts at -99, so closing the dialog with Ok without picking a mix keeps
				// the original mix.
				Observables mix = Observables.of(-99);
				DuplicateDialog dialog = new DuplicateDialog(screen, layerManager, src, mix);
				dialog.setPositive("Ok", choice -> duplicateLayer(layerId, (Integer) mix.get()));
				dialog.setNegative("Cancel", null);
				dialog.show();
			}
		}
		else {
			// Edit layer
			Layer layer = layerManager.channelBindings.get(layerId).processor;
			// Finds the processor's position in layers by identity; if it is absent, -1 is passed
			// on unchanged.
			int index = -1;
			for (int i = 0; i < layerManager.layers.size(); i++) {
				if (layerManager.layers.get(i) == layer) {
					index = i;
					break;
				}
			}
			AddLayerPage layerPage = new AddLayerPage((GameState) gameState, index);
			screen.setActivity(layerPage);
		}
	}

	/**
	 * Appends a copy of the binding at layerId. A layer copy is a new layer configured from the
	 * source's processed model, with its items optionally moved to another mix.
	 */
	private void duplicateLayer(int layerId, int newMix) {
		try {
			LayerManager layerManager = this.layerManager;
			ChannelMode src = layerManager.channelBindings.get(layerId);
			ChannelMode dup = new ChannelMode(src.value);
			if (dup.value == ChannelMode.MODE_OFF) {
				lorviDex.project.Layer model = src.process(layerManager.channelMapper);
				Layer layerNew = layerManager.layerFactory.create();

				// -99 keeps the original mix
				if (newMix != -99) {
					// Every item of the copied model is moved to the chosen mix.
					for (Item ch : model.items) ch.mixId = newMix;
				}

				layerNew.configure(model, layerManager.channelMapper, layerManager.presets, layerManager.project);

				dup.processor = layerNew;
			}
			// Added only after configure succeeds, so a ConfigException leaves the bindings
			// unchanged.
			layerManager.channelBindings.add(dup);
			layerManager.rebuildLayerList();
			refresh();
			setup();
		} catch (ConfigException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public final int getPriority() {
		return 0;
	}

	@Override
	public final void dataChanged(Object sender, Object data) {
		// The sender is read as the new count. The reset prompt appears only for outside changes
		// and never when 200 is chosen.
		Integer channels = (Integer) sender;
		if (data != this) {
			if (channels != 200) {
				ConfirmDialog dialog = new ConfirmDialog(screen, "Reset layers?");
				dialog.setMessage("Do you want to reset all layers to match the selected channel count?");
				dialog.setPositive("Yes", choice -> applyChannelCount());
				dialog.setNegative("No", null);
				dialog.show();
			}
		}
	}

	/**
	 * Stacks the channels section over the sends section and picks a split from the available
	 * height.
	 */
	static final class OverviewWidget extends BaseWidget {
		final ChannelsSection channels;
		private final SendsSection sends;

		public OverviewWidget(ScreenManager screen, DataSource dataSource, LayerManager layerManager, LayersOverviewPage owner, LayersOverviewPage owner2) {
			super(screen);

			channels = new ChannelsSection(screen, layerManager, owner, owner2);
			sends = new SendsSection(screen, dataSource, layerManager);

			addChild(channels);
			addChild(sends);
		}

		@Override
		public final void layout() {
			// Below five rows high, both sections get equal weight 1 and so share the height
			// evenly.
			if (height < Dimens.ROW_HEIGHT * 5) {
				// List is small. Just use the space available
				LinearLayout box = new LinearLayout(1);
				box.add(channels, 1);
				box.add(sends, 1);
				box.build().setBounds(x, y, width, height);
			} else {
				// Plenty of space. Keep fader list fixed size and use remaining height for channels
				Frame box = new Frame(Dimens.GAP * 2);
				box.content = channels;
				sends.resetSize();
				// The sends section is fixed at three rows, and the channels section fills the
				// rest.
				sends.setHeight(Dimens.ROW_HEIGHT * 3.0f);
				box.add(sends);
				box.build().setBounds(x, y, width, height);
			}
		}
	}

	/**
	 * The selector writes the chosen mix into dst, which the Ok callback in onAction reads.
	 */
	static final class DuplicateDialog extends ConfirmDialog {
		private final AddLayerPage.LayerSelectorWidget selector;

		public DuplicateDialog(ScreenManager screen, LayerManager layerManager, ChannelMode src, Observables dst) {
			super(screen);
			selector = new AddLayerPage.LayerSelectorWidget(screen);
			setTitle("Duplicate layer");
			setMessage("This will duplicate the layer " + src.processor.getName() + " and adjust the target mix of the copy.");
			selector.bind(dst, layerManager);
			addChild(selector);
		}

		@Override
		protected final LayoutNode buildDialogContent() {
			Frame content = new Frame(Dimens.GAP);
			content.setHeader(selector);
			// The dialog's own message content sits under the selector header.
			content.content = this.content;
			return content.build();
		}
	}

	/**
	 * Works on a copy of channelSettings; a reorder or a send toggle writes the whole copy back
	 * through applyChannelSettings.
	 */
	static final class SendsSection extends BaseWidget {
		private final LabelWidget title = new LabelWidget(screen, "Sends on Fader");
		private final PopupWidget background;
		private final ReorderList sendList;

		SendsSection(ScreenManager screen, DataSource<?> dataSource, final LayerManager layerManager) {
			super(screen);
			this.background = new PopupWidget(screen);
			addChild(background);
			addChild(title);

			// The copy holds the same Send objects, so flipping enabled on a row changes the
			// shared Send.
			final List<Send> sends = new ArrayList<>(layerManager.channelSettings);

			sendList = new ReorderList(screen, new PositionListener() {
				public void positionChanged(int oldPosition, int newPosition) {
					ListUtil.moveElement(sends, oldPosition, newPosition);
					layerManager.applyChannelSettings(sends);
				}
			});

			for (Iterator<Send> it = sends.iterator(); it.hasNext();) {
				Send recording = it.next();
				SendInfo send = dataSource.getSend(recording.sendId);
				// A send the data source does not know still gets a row with placeholder text, so
				// it keeps its place when the list is applied.
				if (send == null) {
					SendRow row = new SendRow(screen, recording, new TextWidget(screen, "N/A send " + recording.sendId));
					sendList.add(row);
				} else {
					SendRow<ValueWidget> row = new SendRow<>(screen, recording, new ValueWidget(screen, ""));
					row.element.setValue(send.getName());
					row.element.setLevel(send.getLevel().toPercent());
					// Only rows for known sends apply the list when their box is toggled.
					row.clickListener = new ClickListener() {
						public void onClick(int index) {
							layerManager.applyChannelSettings(sends);
						}
					};
					sendList.add(row);
				}
			}
			addChild(sendList);
		}

		@Override
		public final LayoutNode buildContent() {
			sendList.setMinSize(-1, -1);
			Frame frame = new Frame(title, background, sendList);
			frame.build();
			return frame;
		}
	}

	/**
	 * Pairs a send's label element with a Visible box; toggling flips the Send's enabled flag and
	 * then calls the optional clickListener.
	 */
	static final class SendRow<T extends Element & Indexed> extends BaseWidget implements ClickListener,Indexed {
		public ClickListener clickListener;
		private final CheckboxWidget checkbox;
		private final Send send;
		private final T element;

		public SendRow(ScreenManager screen, Send send, T element) {
			super(screen);

			this.checkbox = new CheckboxWidget(screen, "Visible", 0);
			this.send = send;
			this.element = element;

			addChild(checkbox);
			addChild(element);

			checkbox.setChecked(send.enabled);
			checkbox.listener = this;
		}

		@Override
		public final void onClick(int index) {
			// The model is flipped first and the box is set from it, so the two stay in step.
			send.enabled = !send.enabled;
			checkbox.setChecked(send.enabled);
			if (clickListener != null)
				clickListener.onClick(index);
		}

		@Override
		public final void setIndex(int p_idx) {
			((Indexed) element).setIndex(p_idx);
		}

		@Override
		public final LayoutNode buildContent() {
			Container container = new LinearContainer(Container.END, Dimens.GAP * 4);
			container.add(element);
			container.add(checkbox);
			return container.build();
		}
	}

	/**
	 * Holds the count selector as a header above a reorder list with one LayerRow per binding;
	 * drags are reported to the owner page.
	 */
	static final class ChannelsSection extends BaseWidget {
		private final LabelWidget layersLabel;
		private final LabelWidget channelsLabel;
		private final PopupWidget background;
		private final ReorderList reorder;
		final SimpleSelector channelSelector;

		public ChannelsSection(ScreenManager screen, LayerManager layerManager, LayersOverviewPage owner, LayersOverviewPage owner2) {
			super(screen);

			this.layersLabel = new LabelWidget(screen, "Layers");
			this.channelsLabel = new LabelWidget(screen, "Channels per layer:");
			this.channelSelector = new SimpleSelector(screen, "Visible channels per layer");
			this.background = new PopupWidget(screen);
			addChild(background);
			addChild(layersLabel);
			addChild(channelsLabel);
			addChild(channelSelector);

			reorder = new ReorderList(screen, owner);
			for (ChannelMode src : layerManager.getChannelBindings())
				reorder.add(new LayerRow(screen, src, owner2));
			addChild(reorder);
		}

		@Override
		public final LayoutNode buildContent() {
			Frame content = new Frame(Dimens.GAP);

			Container settingsGroup = new LinearContainer(Container.START, Dimens.GAP);
			// The label is given two rows of height.
			channelsLabel.setHeight((2 * Dimens.ROW_HEIGHT));
			settingsGroup.add(channelsLabel);
			settingsGroup.add(channelSelector);
			content.setHeader(settingsGroup.build());
			content.content = reorder;

			return new Frame(layersLabel, background, content.build()).build();
		}
	}

	/**
	 * Shows one binding. Layer bindings get an Edit option, a name or slot value and a box tied to
	 * slot visibility; spacers get fixed text and a disabled box.
	 */
	static final class LayerRow extends BaseWidget implements ClickListener, Indexed {
		final ItemMenu menu;
		final TextWidget label;
		final CheckboxWidget visibleCheck;
		final SelectionListener<Integer> owner;
		Intent[] options;

		public LayerRow(ScreenManager screen, ChannelMode src, LayersOverviewPage owner) {
			super(screen);
			this.owner = owner;
			this.visibleCheck = new CheckboxWidget(screen, "Visible", 0);

			// prepare menu
			options = new Intent[] { new Intent(0, "Delete", 14, 0), new Intent(1, "Duplicate", 40, 0) };
			if (src.value == ChannelMode.MODE_OFF) {
				options = ArrayUtil.concat(options, new Intent[] { new Intent(2, "Edit", 16, 0) });

				ValueWidget layerLabel = new ValueWidget(screen, src.processor.getName());
				LayerSlot layer = src.processor.getSlot();
				// Slots with a nonzero index show the slot's valueSetting instead of the layer
				// name.
				if (layer.index != 0)
					layerLabel.setValue(src.processor.getSlot().valueSetting);

				this.label = layerLabel;
				visibleCheck.setChecked(layer.visible);
				visibleCheck.listener = new ClickListener() {
					public void onClick(int index) {
						layer.visible = !layer.visible;
						visibleCheck.setChecked(layer.visible);
					}
				};
			} else {
				this.label = new TextWidget(screen, "Spacer");
				visibleCheck.setEnabled(false);
			}

			this.menu = new ItemMenu(screen, options);
			menu.owner = this;
			addChild(menu);

			addChild(label);
			addChild(visibleCheck);

			// Opens the options at the label's anchor and passes the chosen id together with the
			// row index.
			label.menuAction = rowIndex -> MenuPopup.open(screen, label.anchor.getPosition(), options,
					itemId -> owner.onAction(itemId, rowIndex)).show();

			setSize(-1, -1);
		}

		@Override
		public final void layout() {
			// For example, with ROW_HEIGHT 20 and height 100, the menu is shown because 100 > 66,
			// and its size is min(50, 50) = 50.
			this.menu.setVisible(height > Dimens.ROW_HEIGHT * 3.3f);
			this.menu.setSize(Math.min(height * 0.5f, Dimens.ROW_HEIGHT * 2.5f));

			Frame layout = new Frame(Dimens.GAP);
			Container row = new RowContainer(Container.CENTER, Dimens.GAP);
			row.add(label, 1);
			row.add(visibleCheck);
			layout.content = row;

			if (menu.isExpanded()) layout.add(menu);
			layout.build().setBounds(x, y, width, height);
		}

		@Override
		public final void setIndex(int p_idx) {
			// Stored on the label; onClick sends it to onAction as the layer id.
			label.index = p_idx;
		}

		@Override
		public final void onClick(int index) {
			// index is the chosen menu item id.
			owner.onAction(index, label.index);
		}
	}
}
