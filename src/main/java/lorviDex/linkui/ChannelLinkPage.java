/*
 * Edits one channel link group, or a new one, and commits the edit when the page is hidden.
 * Callers set linkIndex before showing: 0 or more selects the group with that id from the
 * session's gang manager and edits its settings in place, while -1 starts from a fresh config with
 * default scopes. onHide installs the settings on the existing group, restarting its sessions if
 * it had any, or adds a new enabled group with the next free id. LinkEditorPanel binds target
 * channel checks to the config's channel ids, and its scope button opens ScopeView, whose
 * ChannelTreePanel binds each scope and sub-scope to the config's scope ids.
 */
package lorviDex.linkui;

import lorviDex.state.GameState;
import lorviDex.bindings.ContainsParameter;
import lorviDex.strips.ChannelStrip;
import lorviDex.controls.ButtonWidget;
import lorviDex.dialog.DialogBase;
import lorviDex.gang.LinkGroup;
import lorviDex.mixer4.MixItemLayout;
import lorviDex.items.ItemGroup;
import lorviDex.items.MixItem;
import lorviDex.layout.Frame;
import lorviDex.layout.Container;
import lorviDex.layout.RowContainer;
import lorviDex.layout.StackLayout;
import lorviDex.layout.Padding;
import lorviDex.bus.RowList;
import lorviDex.channel6.DataSource;
import lorviDex.screen.BaseScreen;
import lorviDex.param.Parameter;
import lorviDex.popup.PopupWidget;
import lorviDex.project2.ProjectSession;
import lorviDex.scope.ScopeRegistry;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.Dimens;
import lorviDex.ui.ClickListener;
import lorviDex.widget.BaseWidget;
import lorviDex.xx.LabelWidget;

import java.util.ArrayList;
import java.util.List;

public class ChannelLinkPage extends BaseScreen {

	private LinkGroup linkRef;
	private lorviDex.gang.LinkConfig linkData;

	public ChannelLinkPage(GameState project) {
		super(project, 63);
	}

	/**
	 * Edit a link. -1 is interpreted as creating a new link
	 */
	public int linkIndex = -1;

	private LinkEditorPanel linkEditor;

	@Override
	public final void onShow() {
		screen.setTitle("Channel link");
		screen.setSubtitle(null);

		if (linkIndex >= 0) {
			lorviDex.gang.GangManager store = ((ProjectSession) session).gangs;
			int index = linkIndex;
			LinkGroup link = null;
			// Searches by groupId, not by list position, so ids need not match indexes.
			for (LinkGroup node : store.groups) {
				if (node.groupId == index) {
					link = node;
					break;
				}
			}
			linkRef = link;
			// linkData is the group's own settings object, so edits in the panel change it
			// directly.
			linkData = linkRef.settings;
		} else {
			linkRef = null;
			linkData = new lorviDex.gang.LinkConfig();
			linkData.addDefaultScopes();
		}

		ScopeRegistry scopes = ScopeRegistry.getInstance();
		assert scopes != null;
		linkEditor = new LinkEditorPanel(screen, gameState);
		linkEditor.setData(linkData, scopes.children.toArray(new ScopeRegistry[0]));
		screen.setContent(linkEditor);
	}

	@Override
    public final void onHide() {
		if (linkRef != null) {
			final LinkGroup group = linkRef;
			final lorviDex.gang.LinkConfig settings = linkData;
			// Whether sessions existed is read before stopping them, so they are rebuilt, now with
			// the edited settings, only for a group that was running.
			boolean enable = group.hasSessions();
			group.stopSessions();
			group.settings = settings;
			if (enable) {
				group.rebuildSessions();
			}
		} else if (linkData != null && ((ProjectSession) session).gangs != null) {
			lorviDex.gang.GangManager store = ((ProjectSession) session).gangs;
			linkData.enabled = true;
			// The new group's id is one above the highest id in use.
			int newId = 0;
			// For example ids 0, 3 and 1 give newId 4, and an empty list gives 0.
			for (LinkGroup node : store.groups) {
				if (node.groupId >= newId) {
					newId = node.groupId + 1;
				}
			}
			LinkGroup group = new LinkGroup(newId, store.dataSource, linkData);
			store.groups.add(group);
			// The new group is started only while linkState is false; otherwise wasActive is set
			// instead.
			if (!store.linkState.getValue()) {
				store.enableGroup(group);
			} else {
				store.wasActive = true;
			}
			// Keeping the new group in linkRef means a second hide without a new show updates this
			// group instead of adding another.
			linkRef = group;
		}
		if (linkEditor != null) {
			this.linkEditor.dispose();
			this.linkEditor = null;
		}
	}

	public static final class LinkEditorPanel extends BaseWidget implements ClickListener {

		private final RowList scopeModel;

		private final LabelWidget targetChannels = new LabelWidget(screen, "Target channels", 1);

		private final ButtonWidget scopeSelector = new ButtonWidget(screen,
				"Scope", 0);

		private final LabelWidget configSection = new LabelWidget(screen, "Config");

		private final PopupWidget gainBox = new PopupWidget(screen);

		private final PopupWidget panBox = new PopupWidget(screen);

		private final ChannelStrip[] channelTargets;

		private ScopeRegistry[] scopeSettings;

		private lorviDex.gang.LinkConfig linkData;

		public LinkEditorPanel(ScreenManager screen, DataSource<?> dataSource) {
			super(screen);
			channelTargets = dataSource.channels;
			scopeModel = new RowList(screen, dataSource);
			addChild(gainBox);
			addChild(panBox);
			addChild(configSection);
			addChild(scopeSelector);
			addChild(scopeModel);
			addChild(targetChannels);
			scopeSelector.listener = this;
		}

		public final void setData(lorviDex.gang.LinkConfig linkConfig, ScopeRegistry[] scopeLut) {
			this.linkData = linkConfig;
			this.scopeSettings = scopeLut;

			// One check per channel, each a ContainsParameter that ties channel index i to the
			// config's channelIds list.
			Parameter<Boolean>[] data = new Parameter[channelTargets.length];
			for (int i = 0; i < channelTargets.length; i++) {
				data[i] = new ContainsParameter<>(i, linkConfig.channelIds);
			}
			scopeModel.bindChecks(data);
		}

		@Override
		public final void layoutChildren() {
			// The layout tree is rebuilt on each pass: a header row with the config label, gain
			// box and scope button, above a frame whose header is the target label and whose
			// content stacks the channel list with the pan box.
			Frame layout = new Frame(Dimens.SPACING);

			// Scope button and config row
			RowContainer scopeColumn = new RowContainer(Container.START, Dimens.SPACING);
			scopeColumn.add(scopeSelector);

			RowContainer configRow = new RowContainer(Container.START, Dimens.SPACING);
			configRow.add(new Frame(configSection, gainBox, scopeColumn.build()).build());
			layout.setHeader(configRow.build());

			// Target channel list
			Frame listLayout = new Frame(Dimens.SPACING);
			listLayout.setHeader(targetChannels);
			listLayout.content = new StackLayout(new Padding(scopeModel).build(), panBox).build();

			layout.content = listLayout.build();
			layout.build().layout(x, y, width, height);
		}

		@Override
		public final void onClick(int item) {
			// Item 0 opens the scope dialog on the same config object, so scope choices edit
			// linkData directly.
			if (item == 0) {
				new ScopeView(screen, scopeSettings, linkData).show();
			}
		}

	}

	/**
	 * Dialog listing the parameter scopes of a link, bound to that link's scopeIds list.
	 */
	static final class ScopeView extends DialogBase {

		private final ChannelTreePanel scopeLayout;

		public ScopeView(ScreenManager screen, ScopeRegistry[] scopes, lorviDex.gang.LinkConfig linkData) {
			super(screen);
			setTitle("Parameter scope");
			scopeLayout = new ChannelTreePanel(screen, scopes, linkData.scopeIds);
			addChild(scopeLayout);
		}

		@Override
        public final void layoutContent(float x, float y, float width, float height) {
			scopeLayout.setBounds(x, y, width, height);
		}

	}

	public static final class ChannelTreePanel extends BaseWidget {

		private final MixItemLayout channelTree;

		/**
		 * Builds a single Channel group with each top-level scope followed by its direct children,
		 * flattened; each item is bound to whether its scope id is in data, and only one level of
		 * children is listed.
		 */
		public ChannelTreePanel(ScreenManager screen, ScopeRegistry[] scopes, List<Integer> data) {
			super(screen);
			List<ItemGroup> model = new ArrayList<>();

			ItemGroup group = new ItemGroup("Channel");
			model.add(group);

			for (ScopeRegistry slot : scopes) {
				ContainsParameter param = new ContainsParameter<>(slot.id, data);
				MixItem item = MixItem.create(slot.name);
				item.binding = param;
				group.add(item.setDescription(slot.description));

				for (ScopeRegistry subScope : slot.children) {
					ContainsParameter subParam = new ContainsParameter<>(subScope.id, data);
					MixItem subItem = MixItem.create(subScope.name);
					subItem.binding = subParam;
					group.add(subItem.setDescription(subScope.description));
				}
			}

			channelTree = new MixItemLayout(screen, model);
			addChild(channelTree);
		}

		@Override
		public final void layoutChildren() {
			channelTree.setBounds(x, y, width, height);
		}
	}

}
