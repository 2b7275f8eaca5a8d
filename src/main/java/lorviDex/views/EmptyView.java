package lorviDex.views;

import lorviDex.element.Element;
import lorviDex.screen.ScreenManager;

/**
 * A view that shows nothing and takes no space, for a model that has nothing to show.
 */
public class EmptyView extends Element {

    public EmptyView(ScreenManager context) {
        super(context);
        clickable = false;
    }

    @Override
    protected float contentWidth() {
        return 0.0f;
    }

    @Override
    protected float contentHeight() {
        return 0.0f;
    }
}
