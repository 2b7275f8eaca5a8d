package lorviDex.screen;

import lorviDex.activity.Activity;
import lorviDex.channel6.DataSource;
import lorviDex.config.JsonObject;
import lorviDex.engine.Model;
import lorviDex.state.GameState;

/**
 * An activity that is opened and closed as a whole screen of its window: it builds its view when
 * opened, may block the screens below it and may refuse to be left with back.
 */
public abstract class Screen extends Activity<Object, Model<?>, DataSource<?>> {
    /** Set when the screen stopped for good; such a screen keeps no saved state. */
    private boolean finished;

    public Screen(GameState<?> state, int id) {
        super(state, id);
    }

    /** The screen is shown: it sets its title and its content here. */
    public void onOpen() {
    }

    /** The screen is no longer shown. */
    public void onClose() {
    }

    /** Whether the screen stops being current for good when it is stopped (it is not restored). */
    public boolean onStop() {
        return false;
    }

    /** Whether the screen blocks what lies below it, window gestures included. */
    public boolean isBlocking() {
        return false;
    }

    /** Whether a back press may leave the screen. */
    public boolean canGoBack() {
        return true;
    }

    @Override
    public void onShow() {
        this.finished = false;
        this.onOpen();
    }

    @Override
    public void onHide() {
        this.onClose();
    }

    @Override
    public void stop() {
        final boolean wasShown = this.isShown();
        super.stop();
        if (wasShown) {
            this.finished = this.onStop();
        }
    }

    @Override
    public void save(JsonObject data) {
        if (!this.finished) {
            super.save(data);
        }
    }

    @Override
    public boolean blocksGestures() {
        return this.isBlocking();
    }

    @Override
    public boolean onBackPressed() {
        return !this.canGoBack();
    }
}
