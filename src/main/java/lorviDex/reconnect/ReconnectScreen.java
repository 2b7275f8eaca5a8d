/*
 * Blocks the interface while a connection is re-established. The user cannot go back from it, and
 * its content is a single "Please wait..." label that fills the whole panel. onClose releases that
 * content only if onOpen built it.
 */
package lorviDex.reconnect;

import lorviDex.xx.LabelWidget;
import lorviDex.screen.ScreenManager;
import lorviDex.screen.Screen;
import lorviDex.state.GameState;
import lorviDex.widget.BaseWidget;

public final class ReconnectScreen extends Screen {
    private WaitScreen waitScreen;

    public ReconnectScreen(GameState j) {
        super(j, 4);
        this.displayMode = 17;
    }

    @Override 
    public final boolean isBlocking() {
        return true;
    }

    @Override 
    public final boolean canGoBack() {
        return false;
    }

    @Override 
    public final boolean onStop() {
        return true;
    }

    @Override 
    public final void onOpen() {
        this.screenManager.setTitle("Reconnecting...");
        this.screenManager.setSubtitle(null);
        this.waitScreen = new WaitScreen(this.screenManager);
        this.screenManager.setContent(this.waitScreen);
    }

    @Override 
    public final void onClose() {
        if (this.waitScreen != null) {
            this.waitScreen.release();
        }
    }

    static final class WaitScreen extends BaseWidget {
        private final LabelWidget label;

        public WaitScreen(ScreenManager c) {
            super(c);
            this.label = new LabelWidget(this.context, "Please wait...");
            this.addChild(this.label);
        }

        @Override 
        public final void layoutChildren() {
            // The label takes the panel's full bounds.
            this.label.setBounds(this.x, this.y, this.width, this.height);
        }
    }
}
