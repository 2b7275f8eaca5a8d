package lorviDex.selector;

import lorviDex.controls.ButtonWidget;
import lorviDex.screen.ScreenManager;

/**
 * A box showing the name of the selected item, such as an insert, that opens a choice on click.
 */
public class Selector extends ButtonWidget {

    /**
     * @param color RGBA8888 colour of the box, or -1 for the theme colour
     */
    public Selector(ScreenManager context, int color) {
        super(context, color);
    }
}
