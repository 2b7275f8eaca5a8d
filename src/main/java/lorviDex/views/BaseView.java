package lorviDex.views;

import lorviDex.screen.ScreenManager;
import lorviDex.widget.BaseWidget;

/**
 * A widget that shows data, such as a row of a list, and can drop what it shows.
 */
public class BaseView extends BaseWidget {

    public BaseView(ScreenManager context) {
        super(context);
    }

    /**
     * Stops showing the data; the view may be given other data afterwards.
     */
    public void clear() {
        release();
    }
}
