/*
 * Lists the channel's sends in pages. Each update fetches the sends, or none when the channel has
 * no mix channels, chooses a row count and builds a new SendsContent with that many rows. It then
 * binds the content and shows the current page. setPageSize, from SendsView.PageListener,
 * recomputes the page count and can jump to the page holding a selected send. Key 53 cycles pages;
 * keys 49 and 58 open copy/reset and presets.
 */
package lorviDex.mixer10;

import java.io.IOException;

import lorviDex.state.GameState;
import lorviDex.binding.BindException;
import lorviDex.strips.ChannelStrip;
import lorviDex.choice.ChoiceOption;
import lorviDex.tools.CopyResetPanel;
import lorviDex.channel6.DataSource;
import lorviDex.intent.Intent;
import lorviDex.modules.FramedPanel;
import lorviDex.presets.PresetDialog;
import lorviDex.screen.ScreenManager;
import lorviDex.send2.SendItem;
import lorviDex.project2.ProjectSession;
import lorviDex.format.Format;
import lorviDex.notify.Toasts;
import lorviDex.views.SendsView;

public class SendsPage extends PageBase implements SendsView.PageListener {

	private SendsContent sendsView;

	/**
	 * page is zero-based. selected holds the index of a send to bring into view on the next
	 * setPageSize, or -1 for none.
	 */
	private int page = 0;
	private int pageSize = 0;
	private int pageCount = 0;
	public int selected = -1;
    private ChoiceOption<SendItem>[] sends;

	public SendsPage(GameState context, int slot) {
		super(context, 13);
		this.slot = slot;
	}

	@Override
	public final void update() {
		super.update();
		screens.setSubtitle("Sends");

		if (!channel.hasMixChannels()) {
		    sends = new ChoiceOption[0];
        } else {
            sends = channel.sendList.getSends(context);
        }

		// Over 32 sends, the view resets to the first page with 32 rows, and the page count rounds
		// up: 70 sends give 3 pages. With 32 or fewer there is one row per send and page and
		// pageCount are not recomputed.
		pageSize = sends.length;
		if (pageSize > 32) {
			page = 0;
			pageSize = 32;
			pageCount = (int) Math.ceil((double) sends.length / pageSize);
		}

		// A new content is built on every update rather than reused.
		sendsView = new SendsContent(screens, pageSize, this);
		try {
			sendsView.bind(channel, context);
		} catch (BindException e) {
			return;
		}

		refreshPage();
		screens.setContent(sendsView);
	}

	@Override
	public final void onDetach() {
		super.onDetach();

		if (sendsView != null) {
			sendsView.dispose();
			sendsView = null;
		}
	}

	@Override
	protected final void onVisibility(boolean visible) {
		super.onVisibility(visible);
		if (!visible) {
			if (sendsView != null) {
				sendsView.dispose();
				sendsView = null;
			}
		} else if (sendsView == null) {
			update();
		}
	}

	@Override
	public final void addControls(Intent intent) {
		// A user restricted to some mixes gets no controls at all, including the base ones.
		if (((ProjectSession) session).mixer.context.restricted) return;

		if (pageCount > 1) {
			intent.add(53, Format.format(page + 1, 0, pageSize), -1, 0);
		}

		// The Setup item is passed to addMixControls, which adds the copy/reset (49) and presets
		// (58) items that onKey handles.
		final var button = intent.add("Setup", 16, 0);
		addMixControls(button, intent);

		super.addControls(intent);
	}

	@Override
	public boolean onKey(int key) {
		if (key == 53) {
			// Pages wrap around: with 3 pages, page 2 goes back to 0.
			++page;
			if (page >= pageCount) page = 0;
			screens.refresh();
			refreshPage();
			return true;
		} else if (key == 49) {
			new CopyResetPanel(screens, context).show();
			return true;
		} else if (key == 58) {
			// Presets are only available in overlay mode. A failed dialog open shows a message, and
			// the key is still consumed.
			if (!editor.isOverlay()) {
				Toasts.show(screens, "Only available in pro version", 0);
				return true;
			}
			try {
				final var options = new PresetDialog.Options(((ProjectSession) session).presets, context);
				final var dialog = new PresetDialog(screens, context, editor, options, false);
				dialog.open();
			} catch (IOException e) {
				Toasts.show(screens, "Could not open presets", 0);
			}
			return true;
		}

		return super.onKey(key);
	}

	@Override
	public final void setPageSize(int size) {
		page = 0;
		if (selected != -1) {
			for (int i = 0; i < sends.length; i++) {
				if (sends[i].index != selected) continue;
				// The page holding the selected send comes from integer division: a send at
				// position 45 with 20 rows lands on page 2. The selection is then cleared, and if
				// no send matches, the page stays 0.
				page = i / size;
				break;
			}
			selected = -1;
		}
		pageSize = size;
		// Rounded up so a partial last page counts: 45 sends with 20 rows give 3 pages.
		pageCount = (int) Math.ceil((double) sends.length / size);
		refreshPage();
		screens.refresh();
	}

	public void addMixControls(Intent over, Intent under) {
		over.add(49, "Mix copy/reset", 40, 2);
		over.add(58, "Mix Presets", 42, 2);
	}

	private void refreshPage() {
		// The first send shown is page times page size: page 1 with 32 rows starts at send 32.
		sendsView.showPage(channel, context, sends, page * pageSize);
	}

	public static final class SendsContent extends FramedPanel {
		private final SendsView sendsList;

		SendsContent(ScreenManager screens, int items, SendsPage clickListener) {
			super(screens);

			sendsList = new SendsView(screens, items, clickListener);
			addChild(sendsList);
		}

		@Override
		public final void layoutContent(float x, float y, float width, float height) {
			sendsList.layout(x, y, width, height);
		}

		public final void showPage(ChannelStrip channel, DataSource<?> mount, ChoiceOption<SendItem>[] list, int offset) {
			// The current rows are disposed before the new slice is shown.
			sendsList.dispose();
			sendsList.showItems(mount, channel, list, offset);
		}
	}
}
