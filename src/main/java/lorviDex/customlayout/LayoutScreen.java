/*
 * Shows a saved custom layout, found by the id stored under "lId", in a StatePanel, and offers the
 * editor's mixer menu when the layout enables the top menu. Leaving the screen requires the layout
 * password when one is set. onHide releases the panel, so the next onShow looks up the layout and
 * builds the panel again.
 */
package lorviDex.customlayout;

import lorviDex.security.PasswordHasher;
import lorviDex.editor.BaseEditor;
import lorviDex.state.GameState;
import lorviDex.config.JsonObject;
import lorviDex.layout5.Layout;
import lorviDex.layout5.LayoutManager;
import lorviDex.actions.StatePanel;
import lorviDex.intent.Intent;
import lorviDex.menu2.MenuBase;
import lorviDex.notify.Notifications;
import lorviDex.dialogs.InputDialog;
import lorviDex.screen.BaseScreen;
import lorviDex.project2.ProjectSession;

public final class LayoutScreen extends BaseScreen {

	public String layoutId;
	private Layout layout;
	private StatePanel layoutView;
	private MenuBase panel;

	public LayoutScreen(GameState context) {
		super(context, 30);
	}

	@Override
	public final void loadState(JsonObject state) {
		super.loadState(state);
		layoutId = state.getString("lId", layoutId);
	}

	@Override
	public final boolean onBackPressed() {
		// A protected layout can only be left after entering its password
		if (layout != null && layout.hasPassword()) {
			// The entered text is hashed and compared with the stored hash; on a wrong password a
			// notice is shown and the screen stays, and the callback returns true in both cases.
			InputDialog dialog = new InputDialog(manager, "Password required", "", null, "Ok");
			dialog.setModal(true);
			dialog.setCallback(text -> {
				String pwd = PasswordHasher.hash(text);
				if (layout.password.equals(pwd)) {
					manager.goBack();
					return true;
				}

				Notifications.show(manager, "Wrong password", 0);
				return true;
			});
			dialog.show();
			return true;
		}

		return super.onBackPressed();
	}

	@Override
	public final int getFlags() {
		return 0;
	}

	@Override
	public final void onShow() {
		if (layoutId == null) {
			manager.goBack();
			return;
		}

		manager.setTitle("Custom Layout");

		BaseEditor parent = (BaseEditor) editor;
		// The menu panel is created on every show and handles menu actions even when the top menu
		// is hidden.
		panel = parent.view.createDescriptor(manager);

		// The layout is looked up only when there is no panel yet; a missing store counts as a
		// missing layout.
		if (layoutView == null) {
			LayoutManager linkBus = ((ProjectSession) session).linkBus;
			layout = linkBus == null ? null : linkBus.findLayoutById(layoutId);
			if (layout == null) {
				Notifications.show(manager, "Layout not found", 0);
				manager.goBack();
				return;
			}

			manager.setSubtitle(layout.name);
			layoutView = new StatePanel(manager, layout);
		}

		manager.setContent(layoutView);
	}

	@Override
	public final void buildMenu(Intent menu) {
		if (layoutView == null) return;
		// The mixer menu is only offered when the layout shows the top menu
		if (layout.showMixerMenu) {
			panel.buildMenu(menu);
		}
	}

	@Override
	public final boolean handleAction(int action) {
		return panel.onMenuItem(action);
	}

	@Override
	public final void onHide() {
		if (layoutView != null) {
			layoutView.release();
			layoutView = null;
		}
	}

	@Override
	public final void saveState(JsonObject state) {
		super.saveState(state);
		state.put("lId", layoutId);
	}
}
