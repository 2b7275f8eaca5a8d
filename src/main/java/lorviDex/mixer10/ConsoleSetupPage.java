/*
 * Shows the Console Setup screen. Each update sets the title and subtitle, builds a scrolling
 * content panel once from the routing items under the context root, and hands that panel to the
 * screen manager. The panel survives later updates and is disposed on detach, so the first update
 * after a detach builds a fresh one.
 */
package lorviDex.mixer10;

import java.util.List;

import lorviDex.activity.Activity;
import lorviDex.state.GameState;
import lorviDex.channel6.HeaderKey;
import lorviDex.mixer4.MixItemLayout;
import lorviDex.items.ItemGroup;
import lorviDex.routes.RouteItem;
import lorviDex.screen.ScreenManager;
import lorviDex.scroll.ScrollPanel;
import lorviDex.widgets.Scroller;

public class ConsoleSetupPage extends Activity {

	private ConsoleSetupContent content;

	public ConsoleSetupPage(GameState context, int slot) {
		super(context, slot);
	}

	@Override
	public void update() {
		screens.setTitle("Console Setup");
		screens.setSubtitle("General");

		// Built lazily so that repeated updates reuse the same panel and item layout instead of
		// rebuilding them.
		if (content == null) {
		    final var items = getRouteItems();
			content = new ConsoleSetupContent(screens, items);
		}

		screens.setContent(content);
	}

	@Override
	public final void onDetach() {
		if (content != null) {
			content.dispose();
			content = null;
		}
	}

	protected List<ItemGroup> getRouteItems() {
		final var node = context.root.child(HeaderKey.ROUTING);
		return RouteItem.of(node);
	}

	static final class ConsoleSetupContent extends ScrollPanel {
		private final MixItemLayout itemList;

		ConsoleSetupContent(ScreenManager screens, List<ItemGroup> items) {
			super(screens);

			final Scroller scroller = new Scroller(screens);
			// The scroller's root view becomes the header content; the item layout is added as a
			// separate child below it.
			headerHost.setContent(scroller.body.view.getRoot());

			itemList = new MixItemLayout(screens, items);
			addChild(itemList);
		}

		@Override
		public final void layoutContent(float x, float y, float width, float height) {
			itemList.layout(x, y, width, height);
		}
	}
}
