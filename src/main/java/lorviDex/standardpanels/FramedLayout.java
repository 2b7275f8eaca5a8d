package lorviDex.standardpanels;

import lorviDex.layout.Container;
import lorviDex.layout.LinearLayout;
import lorviDex.layout.Padding;
import lorviDex.screen.ScreenManager;

/**
 * An effect layout set in a frame: the inner layout fills the frame, inset by the standard padding.
 */
public final class FramedLayout extends LinearLayout {

    public FramedLayout(ScreenManager screen, Container content) {
        super(VERTICAL);
        add(new Padding(content), 1.0f);
    }
}
