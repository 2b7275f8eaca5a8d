/*
 * Main effect page whose content is the channel strip created by the editor's view. Each update
 * also passes the context's playback listener to applyMeters, which sets playing to false. On
 * detach, onMetersChanged receives the listener and does nothing here unless overridden.
 */
package lorviDex.mixer10;

import lorviDex.state.GameState;
import lorviDex.editor.BaseEditor;
import lorviDex.modules.ModulePanel;
import lorviDex.playback.PlaybackListener;

public class MainPage extends EffectPage<ModulePanel> {
    public MainPage(GameState screen, int slot) {
        super(screen, 14, slot);
    }

    @Override
    protected final String getName() {
        return "Main";
    }

	@Override
	public final void update() {
		super.update();

		applyMeters(context.getPlaybackListener());
	}

	@Override
	public final void onDetach() {
		super.onDetach();

		// The context is checked for null before its playback listener is fetched.
		if (context != null) onMetersChanged(context.getPlaybackListener());
	}

	protected void onMetersChanged(PlaybackListener listener) {

	}

	public void applyMeters(PlaybackListener listener) {
		listener.setPlaying(false);
	}

	@Override
    protected final int getMaxValue() {
        return 256;
    }

	@Override
    protected final ModulePanel createContent() {
        return ((BaseEditor) editor).view.createChannelStrip(screens);
    }
}
