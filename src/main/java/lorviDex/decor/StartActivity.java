package lorviDex.decor;

import lorviDex.element.Element;
import lorviDex.screen.ScreenManager;

/**
 * An empty element: a spacer in a layout or a placeholder before a page is shown. Made with a
 * template element it asks for the template's size, so it can stand in for a missing cell of a
 * grid.
 */
public class StartActivity extends Element {

    private final Element template;

    public StartActivity(ScreenManager context) {
        this(context, null);
    }

    public StartActivity(ScreenManager context, Element template) {
        super(context);
        this.template = template;
    }

    @Override
    protected float contentWidth() {
        return template == null ? 0.0f : template.getPreferredWidth();
    }

    @Override
    protected float contentHeight() {
        return template == null ? 0.0f : template.getPreferredHeight();
    }
}
