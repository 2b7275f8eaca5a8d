/*
 * Overview page. Each update sets the subtitle, creates an OverviewContent once, binds it to the
 * channel and context and shows it; a failed bind leaves the screen content unchanged. The content
 * wraps an overview block that is given this page. onClick maps option numbers to editor pages and
 * activates the chosen page.
 */
package lorviDex.mixer10;

import lorviDex.state.GameState;
import lorviDex.binding.BindException;
import lorviDex.strips.ChannelStrip;
import lorviDex.channel6.DataSource;
import lorviDex.modules.FramedPanel;
import lorviDex.panels.OverviewBlock;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.ConnectionListener;

public final class OverviewPage extends PageBase implements ConnectionListener {
	private OverviewContent overview;

	public OverviewPage(GameState screen, int slot) {
		super(screen, 8);
		this.slot = slot;
	}

	@Override
	public final int getFlags() {
		return 0;
	}

	@Override
	public final void update() {
		screens.setSubtitle("Overview");
		super.update();

		if (overview == null) overview = new OverviewContent(screens, this);
		try {
			overview.bind(channel, context);
		} catch (BindException e) {
			return;
		}

		screens.setContent(overview);
	}

	@Override
	public final void onDetach() {
		super.onDetach();

		if (overview != null) {
			overview.dispose();
			overview = null;
		}
	}

	@Override
	protected final void onVisibility(boolean visible) {
		// Any visibility change, shown or hidden, disposes the content. Unlike the effect pages,
		// showing does not call update, so the next update rebuilds the content.
		super.onVisibility(visible);

		if (overview != null) {
			overview.dispose();
			overview = null;
		}
	}

	@Override
	public final void onClick(int option) {
		PageBase slot = null;

		// Options 0 to 3 open pages 9 to 12, option 5 opens page 14 and option 6 opens page 40.
		// Option 4 and any other value match no case, so no page is set. Example: option 2 opens
		// page 11.
		switch (option) {
		case 0:
			slot = (PageBase) editor.getPage(9);
			break;
		case 1:
			slot = (PageBase) editor.getPage(10);
			break;
		case 2:
			slot = (PageBase) editor.getPage(11);
			break;
		case 3:
			slot = (PageBase) editor.getPage(12);
			break;
		case 5:
			slot = (PageBase) editor.getPage(14);
			break;
		case 6:
			slot = (PageBase) editor.getPage(40);
			break;
		}

		if (slot != null) screens.setActivity(slot);
	}

	static final class OverviewContent extends FramedPanel {
		private final OverviewBlock overviewView;

		OverviewContent(ScreenManager screens, OverviewPage page) {
			super(screens);
			overviewView = new OverviewBlock(screens, page);
			addChild(overviewView);
		}

		@Override
		public final void bind(ChannelStrip module, DataSource<?> moduleContext) throws BindException {
			// The frame binds first and the overview block second; a BindException from either
			// reaches update.
			super.bind(module, moduleContext);
			overviewView.bind(module, moduleContext);
		}

		@Override
		public final void layoutContent(float x, float y, float width, float height) {
			overviewView.layout(x, y, width, height);
		}
	}
}
