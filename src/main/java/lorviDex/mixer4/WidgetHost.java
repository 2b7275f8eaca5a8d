package lorviDex.mixer4;

import lorviDex.element.Element;
import lorviDex.screen.ScreenManager;
import lorviDex.widget.BaseWidget;

/**
 * The content of a page: holds one widget and gives it the whole of its bounds.
 *
 * @param <T> the type of the widget
 */
public class WidgetHost<T extends Element> extends BaseWidget {
    public final T content;

    public WidgetHost(ScreenManager screen, T content) {
        super(screen);
        this.content = addChild(content);
    }

    @Override
    public void layoutChildren() {
        content.setBounds(x, y, width, height);
    }
}
