package lorviDex.insert;

import lorviDex.screen.ScreenManager;
import lorviDex.widget.BaseWidget;

/** The insert point of a strip as its fader shows it. */
public final class InsertView {
    private InsertView() {
    }

    /** The mark of the insert point beside a fader; its art is not part of this build (a blank placeholder). */
    public static final class Marker extends BaseWidget {
        public Marker(ScreenManager screen) {
            super(screen);
        }
    }
}
