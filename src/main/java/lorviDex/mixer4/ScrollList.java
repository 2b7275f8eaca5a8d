package lorviDex.mixer4;

import lorviDex.element.Element;
import lorviDex.screen.ScreenManager;

/**
 * The content of a page that holds one widget and gives it the whole of its bounds; the same as
 * {@link WidgetHost}, under the name some pages use.
 */
public class ScrollList<T extends Element> extends WidgetHost<T> {

    public ScrollList(ScreenManager screen, T content) {
        super(screen, content);
    }
}
