package lorviDex.scroll;

import lorviDex.screen.ScreenManager;

/**
 * A scrolling column of items with the standard gap between them.
 */
public class Panel extends ScrollList {

    public Panel(ScreenManager context) {
        super(context);
        spacing = lorviDex.ui.Dimens.gap;
    }
}
