/*
 * Lists the session's channel link groups in a table and lets the user create, edit, toggle and
 * delete them, and change one behaviour setting. The page is row and action listener for
 * LinkListPanel, and each change to the groups is followed by update, which rebuilds all rows from
 * the gang manager. Creating and editing both open ChannelLinkPage, chosen by setting its
 * linkIndex before the switch. Enabling is refused while linkState is on, which the table shows as
 * Quick-Gang. onHide saves the gang manager to the profile's settings files and disposes the
 * table.
 */
package lorviDex.linkui;

import lorviDex.access.PropertyAccessor;
import lorviDex.state.GameState;
import lorviDex.dialog.ConfirmDialog;
import lorviDex.dialog.DialogBase;
import lorviDex.gang.LinkGroup;
import lorviDex.mixer4.MixItemLayout;
import lorviDex.items.ItemGroup;
import lorviDex.items.MixItem;
import lorviDex.layout.Padding;
import lorviDex.intent.Intent;
import lorviDex.notify.Toasts;
import lorviDex.screen.BaseScreen;
import lorviDex.project2.ProjectSession;
import lorviDex.screen.ScreenManager;
import lorviDex.storage.SettingsFiles;
import lorviDex.table.ColumnSpec;
import lorviDex.table.DataTable;
import lorviDex.table.RowClickListener;
import lorviDex.tablemodel.RowActionListener;
import lorviDex.tablemodel.RowItem;
import lorviDex.tablemodel.TableRows;
import lorviDex.tablerows.ActionRow;
import lorviDex.binding2.BindingBase;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;
import lorviDex.xx.LabelWidget;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ChannelLinksPage extends BaseScreen implements RowClickListener, RowActionListener {

	private lorviDex.gang.GangManager linkStore;

	private LinkListPanel linkPage;

	public ChannelLinksPage(GameState project) {
		super(project, 62);
	}

	@Override
    public final void onShow() {
		screen.setTitle("MS Channel links");
		screen.setSubtitle("Overview");
		this.linkStore = ((ProjectSession) session).gangs;

		linkPage = new LinkListPanel(screen, this, this);
		linkPage.update(linkStore);
		screen.setContent(linkPage);
	}

	@Override
	public final void buildMenu(Intent menu) {
		menu.add(0, "New", 19, 0);
		menu.add(4, "Toggle all", 48, 0);
		menu.add(3, "Settings", 16, 0);
	}

	@Override
    public final boolean onMenuItem(int id) {
		if (id == 0) {
			ChannelLinkPage page = (ChannelLinkPage) screen.getActivity(63);
			// A new link: the page must not keep the group edited last.
			page.linkIndex = -1;
			screen.setActivity(page);
			return true;
		} else if (id == 4) {
			// Toggle all does nothing with no groups or while linkState is on; the new state is
			// the opposite of the first group's enabled flag, applied to every group, so an
			// enabled first group disables all of them.
			if (linkStore.groups.size() == 0) {
				return true;
			}
			if (linkStore.linkState.getValue()) {
				return true;
			}

			boolean state = !linkStore.groups.get(0).settings.enabled;
			for (LinkGroup link : linkStore.groups) {
				setLinkEnabled(link, state);
			}
			linkPage.update(linkStore);
			return true;
		} else if (id == 3) {
			// One Behavior group with an item bound through getter and setter lambdas to
			// applyOnConnect, so the dialog writes straight into the gang manager's config, which
			// onHide then saves.
			ArrayList rootModel = new ArrayList<>();
			ItemGroup root = new ItemGroup("Behavior");
			MixItem apply = MixItem.create(
					"Apply after connect");
			apply.binding = new PropertyAccessor<>(() -> linkStore.config.applyOnConnect,
					value -> linkStore.config.applyOnConnect = value);
			rootModel.add(root.add(apply.setDescription("Applies the links immediately after connecting to a mixer.\nUse with care!")));
			new LinkSettingsDialog(screen, rootModel).setTitle("Settings").show();
			return true;
		}
		return false;
	}

	@Override
	public final void onHide() {
		if (linkStore != null) {
			// A failed save is reported only as a toast and the page still closes.
			try {
				// Persist the link settings
				linkStore.save(SettingsFiles.forProfile(((ProjectSession) session).profile));
			} catch (IOException e) {
				Toasts.show(screen, "Could not save settings: "
						+ e.getMessage(), 0);
			}
		}

		if (linkPage != null) {
			linkPage.dispose();
			linkPage = null;
		}
	}

	/**
	 * Action codes match the Intent ids in LinkListPanel: 1 edits, 2 deletes, 4 toggles, and other
	 * codes are ignored.
	 */
	private void handleLinkAction(int action, RowItem<LinkGroup> item) {
		if (action == 1) {
			ChannelLinkPage page = (ChannelLinkPage) screen.getActivity(63);
			page.linkIndex = item.value.groupId;
			screen.setActivity(page);
		} else if (action == 2) {
			ConfirmDialog dialog = new ConfirmDialog(screen, "Delete gang "
					+ item.value.groupId + "?");
			dialog.setTitle("Delete");
			// Stops the group's sessions before removing it, and once no groups remain switches
			// gangState off with the store as source.
			dialog.setPositive("Yes", which -> {
				LinkGroup link = item.value;
				lorviDex.gang.GangManager store = linkStore;
				link.stopSessions();
				store.groups.remove(link);
				if (store.groups.isEmpty()) {
					store.gangState.setValue(false, store);
				}
				linkPage.update(linkStore);
			});
			dialog.setNegative("No", null);
			dialog.show();
		} else if (action == 4) {
			LinkGroup link = item.value;
			setLinkEnabled(link,
					!link.settings.enabled);
			linkPage.update(linkStore);
		}
	}

	/**
	 * Disabling always goes through; enabling is blocked with an info dialog while linkState is
	 * on.
	 */
	private void setLinkEnabled(LinkGroup link, boolean state) {
		if (!state) {
			// disable
			linkStore.disableGroup(link);
			return;
		}
		if (linkStore.linkState.getValue()) {
			ConfirmDialog.info(screen, "Conflict", "Quick-Gang is enabled, links can't be used at the same time").show();
			return;
		}
		linkStore.enableGroup(link);
	}

	@Override
	public final void onRowClick(int action, Object ref) {
		// Both plain and long row clicks open the editor for that row's group.
		handleLinkAction(1, (RowItem<LinkGroup>) ref);
	}

	@Override
	public final void onCellClick(int row, int column, Object ref) {
		RowItem<LinkGroup> item = (RowItem<LinkGroup>) ref;
	}

	@Override
	public final void onRowLongClick(int action, Object ref) {
		handleLinkAction(1, (RowItem<LinkGroup>) ref);
	}

	@Override
	public final void onAction(int action, Object ref) {
		handleLinkAction(action, (RowItem<LinkGroup>) ref);
	}

	static final class LinkSettingsDialog extends DialogBase {

		private final MixItemLayout settingsList;

		public LinkSettingsDialog(ScreenManager screen, ArrayList model) {
			super(screen);
			settingsList = new MixItemLayout(screen, model);
			addChild(settingsList);
		}

		@Override
        public final void layoutContent(float x, float y, float width, float height) {
			settingsList.setBounds(x, y, width, height);
		}
	}

	static final class LinkListPanel extends BaseWidget {

		private final DataTable<RowItem<LinkGroup>> linkTable = new DataTable<>(
				screen);

		private LabelWidget hintPanel;

		public LinkListPanel(ScreenManager screen, ChannelLinksPage handler, ChannelLinksPage itemListener) {
			super(screen);

			// model
			final Intent[] actions = new Intent[] {
					new Intent(4,
							"Toggle", 48, 0),
					new Intent(1,
							"Edit", 9, 0),
					new Intent(2,
							"Delete", 14, 0) };

			linkTable.rowListener = handler;
			// Each row is an ActionRow holding the same three Intents as the action column; its
			// action clicks go to itemListener's onAction, while row clicks go to handler.
			linkTable.rowFactory = (mScreen, parent, menuAction) -> {
                ActionRow<RowItem<LinkGroup>> subMenu = new ActionRow<>(mScreen, parent,
                        menuAction, actions);
                subMenu.actionListener = itemListener;
                return subMenu;
            };
			List<ColumnSpec> headers = new ArrayList<>();
			// Weights set relative column widths: Name 1.0, Channels 0.3, Status and Startup 0.2
			// each, actions 0.4.
			headers.add(new ColumnSpec("Name", true, 1.0f));
			headers.add(new ColumnSpec("Channels", true, 0.3f).align(Dimens.COMPACT));
			headers.add(new ColumnSpec("Status", true, 0.2f).align(Dimens.COMPACT));
			headers.add(new ColumnSpec("Startup", true, 0.2f).align(Dimens.COMPACT));
			headers.add(ActionRow.actionColumn(actions, 0.4f));

			linkTable.setColumns(headers.toArray(new ColumnSpec[0]));
			addChild(linkTable);
		}

		public final void update(lorviDex.gang.GangManager store) {
			linkTable.clear();

			// update model
			boolean quickLink = store.linkState.getValue();
			TableRows rows = new TableRows<>();
			for (LinkGroup link : store.groups) {
				// Status is the on/off text for whether sessions exist, replaced by Quick-Gang
				// while linkState is on; group 2 with 3 channels shows Link 2, 3, that status, and
				// its enabled flag under Startup.
				String status = BindingBase.onOff(link.hasSessions());
				if (quickLink) {
					status = "Quick-Gang";
				}
				rows.add(link, "Link " + link.groupId, String
						.valueOf(link.settings.channelIds.size()),
						status, String
								.valueOf(link.settings.enabled), null);
			}
			linkTable.setRows(rows);
			if (store.groups.size() == 0) {
				// show hint
				if (hintPanel == null) {
					hintPanel = new LabelWidget(screen,
							"Channel link allows you to link multiple channels together.\n"
									+ "The linking will be done inside mixing station, meaning it will only work while mixing station is connected to the mixer (or in offline mode).\n"
									+ "If possible use the \"mixer side\" linking inside a channel.\n"
									+ "\n"
									+ "Create a new link using the plus button in the top menu.");
					addChild(hintPanel);
				}
				if (width > 0.0f) {
					layoutChildren();
				}
			}
		}

		@Override
		public final void layoutChildren() {
			linkTable.setBounds(x, y, width, height);
			if (hintPanel != null) {
				// The hint gets 70% of the panel height and 80% of its width, then is placed
				// through Padding within the panel bounds.
				hintPanel.setHeight(height * 0.7f);
				hintPanel.setWidth(width * 0.8f);
				new Padding(hintPanel).build().layout(x, y, width, height);
			}
		}
	}

}
