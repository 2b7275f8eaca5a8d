/*
 * Shows the overview of all effect racks and opens one rack when it is clicked. onShow releases
 * playback, builds the overview view from the editor, and binds it with this page as click
 * listener. onHide resets playback and disposes the view, so each show builds a fresh one. The
 * menu has a single preset entry.
 */
package lorviDex.fxui;

import lorviDex.state.GameState;
import lorviDex.editor.BaseEditor;
import lorviDex.fxview.RackOverviewView;
import lorviDex.intent.Intent;
import lorviDex.notify.Toasts;
import lorviDex.screen.BaseScreen;
import lorviDex.playback.PlaybackListener;
import lorviDex.presets.PresetDialog;
import lorviDex.project2.ProjectSession;
import lorviDex.ui.ClickListener;

import java.io.IOException;

/**
 * Main effects screen
 */
public class EffectRacksPage extends BaseScreen implements ClickListener {

	private RackOverviewView overview;

	private PlaybackListener playback;

	public EffectRacksPage(GameState project) {
		super(project, 25);
	}

	@Override
	public final int getFlags() {
		return 0;
	}

	@Override
    public final void onShow() {
		screen.setTitle("Effect Racks");
		screen.setSubtitle("Overview");
		playback = gameState.getPlaybackListener();
		playback.onRelease();

		overview = ((BaseEditor) editor).view.createRackOverview(screen);
		overview.bind(gameState, this);
		screen.setContent(overview);
	}

	@Override
    public final void onHide() {
		if (playback != null) {
			playback.onReset();
		}
		if (overview != null) {
			overview.dispose();
			overview = null;
		}
	}

	@Override
	public void onClick(int channel) {
		// Activity 26 is the id FxRackPage passes to its own constructor, so the cast holds; the
		// clicked channel becomes its rack index before the switch.
		FxRackPage fxPage = (FxRackPage) screen.getActivity(26);
		fxPage.setRackIndex(channel);
		screen.setActivity(fxPage);
	}

	@Override
    public void buildMenu(Intent menu) {
		menu.add(2, "Preset", 9, 0);
	}

	@Override
    public boolean onMenuItem(int id) {
		if (id == 2) {
			// preset settings
			try {
				// The preset dialog settings are built from the session's profile and the game
				// state; an IOException only shows a toast.
				PresetDialog.Settings settings = new PresetDialog.Settings(((ProjectSession) session).profile, gameState);
				new PresetDialog(screen, gameState, settings).show();
			} catch (IOException e) {
				Toasts.show(screen, "Could not open presets", 0);
			}
			return true;
		}
		return false;
	}
}
