package lorviDex.items;

import lorviDex.element.Element;
import lorviDex.screen.ScreenManager;

/**
 * The view an item container shows before its first item is made: an empty area.
 */
public class StartActivity extends Element {
    public StartActivity(ScreenManager screen) {
        super(screen);
    }
}
