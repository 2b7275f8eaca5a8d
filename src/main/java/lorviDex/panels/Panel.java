package lorviDex.panels;

import lorviDex.screen.ScreenManager;

/**
 * A column of elements.
 */
public class Panel extends PanelBase {

    public Panel(ScreenManager context) {
        super(context);
    }
}
