package lorviDex.groups;

import lorviDex.screen.ScreenManager;
import lorviDex.xx.LabelWidget;

/**
 * The title line of a panel.
 */
public abstract class Header extends LabelWidget {
    protected Header(ScreenManager screen, String text) {
        super(screen, text);
    }

    /** A title that shows a plain text, empty until one is set. */
    public static final class Basic extends Header {
        public Basic(ScreenManager screen) {
            super(screen, "");
        }
    }
}
