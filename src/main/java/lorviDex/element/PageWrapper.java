package lorviDex.element;

import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;

/**
 * Wraps a page while a debug session runs: the page fills the wrapper, and the outline of every
 * element of the page is drawn over it.
 */
public final class PageWrapper extends BaseWidget {

    private static final float OUTLINE = lorviDex.ajf.ColorUtils.rgba(255, 0, 255, 160);

    public final Element page;

    public PageWrapper(ScreenManager context, Element page) {
        super(context);
        this.page = page;
        addChild(page);
    }

    @Override
    public void layoutChildren() {
        page.setBounds(x, y, width, height);
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        super.draw(ctx, parentAlpha);
        ctx.setColor(OUTLINE);
        outline(ctx, page);
    }

    private void outline(Settings ctx, Element element) {
        if (!element.isVisible()) {
            return;
        }
        ctx.drawBorder(element.x, element.y, element.width, element.height, Dimens.unit);
        if (element instanceof BaseWidget) {
            for (Element child : ((BaseWidget) element).children) {
                outline(ctx, child);
            }
        }
    }
}
