/*
 * Shows a scrollable tree of actions grouped by step, under a header that carries the source's
 * title, and turns clicks on it into editing, pasting, copying, deleting and reordering. rebuild
 * creates one ActionGroup per ActionRecord of the source, plus a Connector that joins the header
 * to each group. Each group's tree holds ActionButtons and, when there is room, Paste and Add
 * action entries. Clicks climb from an ActionButton through its ActionGroup to this view, carrying
 * an ActionEntry. Plain clicks reach handleAction and long clicks open a menu. Every change to a
 * step's items ends in refresh, which rebuilds all the widgets.
 */
package lorviDex.actions;

import lorviDex.param.BaseParam;
import lorviDex.param.ParamPath;
import lorviDex.button.LabelButton;
import lorviDex.clipboard.Clipboard;
import lorviDex.connector.Connector;
import lorviDex.layout.Container;
import lorviDex.layout.GridContainer;
import lorviDex.layout.LinearContainer;
import lorviDex.layout.StackLayout;
import lorviDex.layout.Padding;
import lorviDex.action3.ActionEditor;
import lorviDex.geometry.Coordinate;
import lorviDex.indicator.IndicatorWidget;
import lorviDex.xx.LabelWidget;
import lorviDex.layout.LayoutNode;
import lorviDex.popup.PopupWidget;
import lorviDex.popupmenu.MenuDialog;
import lorviDex.intent.Intent;
import lorviDex.action.ActionRecord;
import lorviDex.registry.ActionRegistry;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.scroll.ScrollView;
import lorviDex.control2.MixerSection;
import lorviDex.config.JsonObject;
import lorviDex.state.GameState;
import lorviDex.style.TextStyle;
import lorviDex.toggle.SwitchView;
import lorviDex.task.BackgroundTask;
import lorviDex.model.TreeNode;
import lorviDex.treeview.TreeView;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Dimens;
import lorviDex.ui.ItemClickListener;
import lorviDex.ui.ItemLongClickListener;
import lorviDex.ui.LongClickListener;
import lorviDex.util.Pair;
import lorviDex.widget.AppContext;
import lorviDex.widget.BaseWidget;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ActionListView extends BaseWidget implements ItemClickListener, ItemLongClickListener {

	/**
	 * Header label built from the source's title; it is the first child of the scroll view and the
	 * shared end of every Connector.
	 */
	private final LabelWidget canvas;
	/**
	 * One group per ActionRecord of the source; the list is emptied and refilled on each rebuild.
	 */
	private final List<ActionGroup> actionViews;
	private final ScrollView scroll;
	/**
	 * Connector nodes, one per group, kept here so that layoutChildren can give them bounds.
	 */
	private final List<LayoutNode> groups;
	private final MixerSection source;
	/**
	 * Clipboard from the app services. Its "action" key holds the copied action that Paste reads,
	 * and its presence decides whether Paste is offered at all.
	 */
	private final Clipboard theme;
	private final PopupWidget titleBar;
	/**
	 * Called with -1 after each refresh has finished; it may be left null.
	 */
	public ClickListener listener;

	public ActionListView(ScreenManager screenManager, MixerSection source) {
		super(screenManager);
		actionViews = new ArrayList<>();
		scroll = new ScrollView(screenManager);
		groups = new ArrayList<>();
		titleBar = new PopupWidget(screenManager);
		theme = new AppContext(screenManager).services.clipboard;
		this.source = source;
		canvas = new LabelWidget(screenManager, source.getTitle());
		scroll.margin = new Coordinate(150.0f, 150.0f);
		canvas.setStyle(TextStyle.HEADER);
		rebuild();
		addChild(titleBar);
		addChild(this.scroll);
	}

	/**
	 * Clears only this object's lists, not the scroll view's children, so a repeat call needs
	 * scroll.removeAllChildren first, as refresh does. The constructor calls it on the scroll view
	 * it has just created.
	 */
	private void rebuild() {
		actionViews.clear();
		groups.clear();
		for (ActionRecord step : this.source.getActions()) {
			ActionGroup group = new ActionGroup(screenManager, this.source, step, theme);
			actionViews.add(group);
		}
		// The header goes in first, and then each group is followed by its Connector.
		scroll.addChild(canvas);
		for (ActionGroup group : actionViews) {
			scroll.addChild(group);
			Connector entry = new Connector(screenManager, new Pair<>(canvas, group));
			groups.add(entry);
			scroll.addChild(entry);
		}
		// Groups created above have no callbacks until these two calls run, so a click would
		// otherwise reach a null owner or host.
		setOwner(this);
		setHost(this);
	}

	// Rebuilds the list while keeping the scroll position.
	private void refresh() {
		// The position is read before the old children are removed, and it is set again only after
		// layoutChildren has placed the new ones.
		new BackgroundTask(() -> {
			Coordinate position = scroll.getScrollPosition();
			scroll.removeAllChildren();
			rebuild();
			layoutChildren();
			scroll.setScrollPosition(position);
			if (listener != null) {
				listener.onClick(-1);
			}
		}).post();
	}

	/**
	 * actionType picks the operation. -1 (Add action) opens the editor on a path with an empty
	 * action id, and 0 (a button or Edit) opens it on the clicked action's id. -2 (Paste) appends
	 * a copy of the clipboard action to the step, and any other value does nothing. For entries
	 * built for nested actions, the project is the enclosing action, so the path starts with that
	 * action's id.
	 */
	private void handleAction(int actionType, ActionEntry data) {
		ActionEditor actionEditor;
		if (actionType == -1) {
			ParamPath path = new ParamPath(data.project.getId(), data.step.key, "");
			GameState ui = new AppContext(this.screenManager).ui;
			actionEditor = new ActionEditor(ui, path.toPath());
			this.screenManager.setActivity(actionEditor);
			return;
		}
		if (actionType == 0) {
			ParamPath path = new ParamPath(data.project.getId(), data.step.key, data.action.getId());
			GameState ui = new AppContext(this.screenManager).ui;
			actionEditor = new ActionEditor(ui, path.toPath());
			this.screenManager.setActivity(actionEditor);
			return;
		}
		if (actionType == -2) {
			ActionRegistry registry = new AppContext(this.screenManager).services.getActionRegistry();
			// The clipboard action is saved to JSON, and the registry returns a new action for
			// that JSON. If it returns null, nothing is pasted. Otherwise the copy is loaded from
			// the JSON and resetUuid is called before it joins the step's items.
			JsonObject clipboard = ((BaseParam) theme.get("action")).save();
			BaseParam copy;
			if ((copy = registry.getAction(clipboard)) == null) {
				return;
			}
			copy.load(clipboard);
			copy.resetUuid();
			data.step.items.add(copy);
			refresh();
		}
	}

	private void setOwner(ActionListView owner) {
		for (ActionGroup group : actionViews) {
			group.owner = owner;
		}
	}

	private void setHost(ActionListView host) {
		for (ActionGroup group : actionViews) {
			group.host = host;
		}
	}

	@Override
	public final void layoutChildren() {
		// root places the centred header above a grid of all groups, with a gap of 25 base gaps
		// between them.
		Container root = new LinearContainer(Container.START, Dimens.gap * 25.0f);
		root.align = Container.END;
		root.stretch = 1;
		Container header = new LinearContainer(Container.START, Dimens.gap);
		header.align = Container.CENTER;
		header.add(this.canvas);
		root.add(header.build());
		Container grid = new GridContainer(0, Dimens.gap);
		grid.stretch = 1;
		for (ActionGroup group : actionViews) {
			grid.add(group);
		}
		root.add(grid.build());
		// The built tree, the Connectors and the title bar all take the full bounds.
		Padding anchor = new Padding(root.build());
		anchor.alignment = 1;
		anchor.build().setBounds(x, y, width, height);
		for (LayoutNode element : groups) {
			element.setBounds(x, y, width, height);
		}
		this.titleBar.setBounds(x, y, width, height);
		// Only the scroll view is inset, by the title bar's frame padding on each side. For
		// example, bounds 400 wide with padding 10 place it at x + 10, 380 wide.
		float pad = this.titleBar.frame.padding;
		scroll.setBounds(x + pad, y + pad, width - pad * 2.0f, height - pad * 2.0f);
	}

	@Override
	public final void onClick(int type, Object data) {
		// data must be an ActionEntry; the groups pass only those.
		ActionEntry entry = (ActionEntry) data;
		handleAction(type, entry);
	}

	@Override
	public final void onLongClick(int type, Object data) {
		ActionEntry entry = (ActionEntry) data;
		ActionListView self = this;
		// The menu title is the action's label. Only ActionButtons raise long clicks, and the
		// action they pass has already been used for its own label.
		Intent menu = new Intent(0, entry.action.getLabel());
		menu.addItem(1, "Edit", 16, 0);
		menu.addItem(3, "Copy", 40, 0);
		menu.addItem(2, "Delete", 14, 0);
		menu.addItem(4, "Move up", -1, 0);
		menu.addItem(5, "Move down", -1, 0);
		// The callback branches on the ids given as the first argument of addItem.
		new MenuDialog(self.screenManager, menu, index -> {
			if (index == 4) {
				entry.step.items.moveUp(entry.action);
				self.refresh();
			} else if (index == 5) {
				entry.step.items.moveDown(entry.action);
				self.refresh();
			} else if (index == 1) {
				self.handleAction(0, entry);
			} else if (index == 2) {
				entry.step.items.remove(entry.action);
				self.refresh();
			} else if (index == 3) {
				// Copy only stores the action under "action". The refresh rebuilds the trees so
				// that each step with room now shows Paste.
				self.theme.put("action", entry.action);
				self.refresh();
			}
		}).show();
	}

	/**
	 * The card for one step: a TreeView of its actions with a PopupWidget behind it. Every click
	 * and long click is passed on to owner or host with the same type and entry.
	 */
	static final class ActionGroup extends BaseWidget implements ItemClickListener, ItemLongClickListener {

		private final TreeView header;
		private final PopupWidget titleBar;
		private final Clipboard actionTheme;
		/**
		 * Set by ActionListView after construction; null until then.
		 */
		ItemClickListener<ActionEntry> owner;
		ItemLongClickListener<ActionEntry> host;

		public ActionGroup(ScreenManager screenManager, MixerSection source, ActionRecord step, Clipboard theme) {
			super(screenManager);
			titleBar = new PopupWidget(screenManager);
			actionTheme = theme;
			TreeNode<LayoutNode> root = buildMenu(source, step, 0);
			header = new TreeView(screenManager, root);
			addChild(titleBar);
			addChild(header);
		}

		// Nested actions become sub-nodes; "Paste" and "Add action" appear while there is room left.
		private TreeNode<LayoutNode> buildMenu(MixerSection source, ActionRecord step, int depth) {
			TreeNode<LayoutNode> root = new TreeNode<>();
			if (depth == 0) {
				LabelWidget label = new LabelWidget(screenManager, step.name);
				label.setStyle(TextStyle.HEADER);
				root.value = label;
			}
			for (Iterator iterator = step.items.iterator(); iterator.hasNext();) {
				BaseParam action = (BaseParam) iterator.next();
				List actions;
				if ((actions = action.getActions()).size() > 0) {
					TreeNode<LayoutNode> group = new TreeNode<>();
					Iterator nested = actions.iterator();
					while (nested.hasNext()) {
						for (TreeNode<LayoutNode> child : buildMenu(action, (ActionRecord) nested.next(), depth + 1).children) {
							group.addChild(child);
						}
					}
					ActionButton button;
					(button = new ActionButton(screenManager, source, step, action)).clickHandler = this;
					button.longClickHandler = this;
					button.setMinHeight(Dimens.rowHeight * 2.0f);
					group.value = button;
					root.addChild(group);
					continue;
				}
				ActionButton button;
				(button = new ActionButton(screenManager, source, step, action)).clickHandler = this;
				button.longClickHandler = this;
				button.setMinHeight(Dimens.rowHeight * 2.0f);
				root.addValue(button);
			}
			if (step.items.size() + 1 <= step.priority) {
				if (actionTheme.contains("action")) {
					SwitchView paste;
					(paste = new SwitchView(screenManager, 19, "Paste")).clickListener = id -> owner.onClick(-2, new ActionEntry(source, step, null));
					root.addValue(paste);
				}
				SwitchView add;
				(add = new SwitchView(screenManager, 19, "Add action")).clickListener = id -> owner.onClick(-1, new ActionEntry(source, step, null));
				root.addValue(add);
			}
			return root;
		}

		@Override
		public final LayoutNode buildLayout() {
			// The padded tree is stacked together with the title bar.
			return new StackLayout(new Padding(this.header).build(), this.titleBar).build();
		}

		@Override
		public final void onClick(int type, Object data) {
			ActionEntry entry = (ActionEntry) data;
			owner.onClick(type, entry);
		}

		@Override
		public final void onLongClick(int type, Object data) {
			ActionEntry entry = (ActionEntry) data;
			host.onLongClick(type, entry);
		}
	}

	/**
	 * The payload of every click: the project for the editor path, the step whose items change,
	 * and the action, which is null for Paste and Add action.
	 */
	static final class ActionEntry {

		final MixerSection project;
		final ActionRecord step;
		final BaseParam action;

		ActionEntry(MixerSection project, ActionRecord step, BaseParam action) {
			this.project = project;
			this.step = step;
			this.action = action;
		}
	}

	/**
	 * One action row: a button with the action's label and an "On" indicator stacked over it.
	 * Clicks and long clicks are raised again as type 0 with a new ActionEntry.
	 */
	static final class ActionButton extends BaseWidget implements ClickListener, LongClickListener {

		private final LabelButton button;
		private final BaseParam actionRef;
		private final ActionRecord stepRef;
		private final MixerSection projectRef;
		private final IndicatorWidget label;
		ItemClickListener<ActionEntry> clickHandler;
		ItemLongClickListener<ActionEntry> longClickHandler;

		public ActionButton(ScreenManager screenManager, MixerSection source, ActionRecord step, BaseParam action) {
			super(screenManager);
			stepRef = step;
			actionRef = action;
			projectRef = source;
			label = new IndicatorWidget(screenManager, "On");
			button = new LabelButton(screenManager, action.getLabel());
			button.clickListener = this;
			button.setLongClickListener(this);
			// The indicator shows enabled as it was at construction; only a rebuild of the tree
			// creates a new row with a fresh value.
			label.setChecked(this.actionRef.enabled);
			addChild(this.button);
			addChild(this.label);
			setPadding(Dimens.padding);
		}

		@Override
		public final void onClick(int button2) {
			clickHandler.onClick(0, new ActionEntry(projectRef, stepRef, actionRef));
		}

		@Override
		public final void onLongClick(int button2) {
			longClickHandler.onLongClick(0, new ActionEntry(projectRef, stepRef, actionRef));
		}

		@Override
		public final LayoutNode buildLayout() {
			// The indicator is a 15-unit square at the start of a stretched row, which is laid
			// over the button.
			this.label.setSize(Dimens.unit * 15.0f, Dimens.unit * 15.0f);
			Container indicator;
			(indicator = new LinearContainer(Container.START, 0.0f)).stretch = 1;
			indicator.add(this.label);
			return new StackLayout(this.button, indicator.build()).build();
		}

		@Override
		public final void draw(Settings holder, float offset) {
			super.draw(holder, offset);
		}
	}
}
