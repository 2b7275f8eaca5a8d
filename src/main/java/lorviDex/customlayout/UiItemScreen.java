/*
 * Opens the settings view of one widget in a custom layout, identified by the layout id and widget
 * id given to the constructor or restored from saved state. onShow looks up both and goes back
 * with a notice if either is missing. onHide releases the view, so each show creates and binds a
 * new one.
 */
package lorviDex.customlayout;

import lorviDex.state.GameState;
import lorviDex.itemsettings.BaseSettings;
import lorviDex.config.JsonObject;
import lorviDex.layout5.Layout;
import lorviDex.layout5.LayoutManager;
import lorviDex.notify.Notifications;
import lorviDex.screen.BaseScreen;
import lorviDex.project2.ProjectSession;
import lorviDex.binding5.Widget;

public final class UiItemScreen extends BaseScreen {

	private String uiUuid;
	private String layoutUuid;

	private Widget uiItem;
	private BaseSettings uiView;

	public UiItemScreen(GameState gameState, String layoutUuid, String uiUuid) {
		super(gameState, 33);
		this.uiUuid = uiUuid;
		this.layoutUuid = layoutUuid;
	}

	@Override
	public final void loadState(JsonObject state) {
		// Saved ids take precedence; the constructor values are kept when a key is absent.
		uiUuid = state.getString("uiUuid", uiUuid);
		layoutUuid = state.getString("layoutUuid", layoutUuid);
	}

	@Override
	public final int getFlags() {
		return 0;
	}

	@Override
	public final void onShow() {
		manager.setTitle("Custom UI");
		manager.setSubtitle("Edit");

		LayoutManager linkBus = ((ProjectSession) session).linkBus;
		Layout layout = linkBus.findLayoutById(layoutUuid);

		if (layout == null) {
			Notifications.show(manager, "Layout not found", 0);
			manager.goBack();
			return;
		}

		uiItem = layout.findItem(uiUuid);
		if (uiItem == null) {
			Notifications.show(manager, "UI item not found", 0);
			manager.goBack();
			return;
		}

		// The view is created by the widget itself and bound to it on every show.
		if (uiView == null) {
			uiView = uiItem.createSettings(manager);
		}

		uiView.bind(uiItem);
		manager.setContent(uiView);
	}

	@Override
	public final void onHide() {
		if (uiView != null) {
			uiView.release();
			uiView = null;
		}
	}

	@Override
	public final void saveState(JsonObject state) {
		// Both ids are saved so the screen can look up the same widget again after a restore.
		state.put("uiUuid", uiUuid);
		state.put("layoutUuid", layoutUuid);
	}
}
