package lorviDex.checkable;

import lorviDex.screen.ScreenManager;
import lorviDex.ui.Dimens;

/**
 * A check widget drawn as a list row: no box, the title at the left after room for an icon, and
 * the checked state shown as a highlighted row.
 */
public class RowWidget extends CheckWidget {

    public RowWidget(ScreenManager context, String text) {
        super(context, text);
        variant = 5;
    }

    @Override
    public void drawContent() {
        float pad = getSpacing();
        float left = x + style.iconSize + pad;
        title.setBounds(left, y, Math.max(0.0f, x + width - pad - left), caption.isVisible() ? height * 0.6f : height);
        if (caption.isVisible()) {
            caption.setBounds(left, y + height * 0.6f, title.width, height * 0.4f);
        }
        mark.set(0.0f, 0.0f, 0.0f, 0.0f);
    }

    @Override
    protected float contentHeight() {
        return Dimens.itemHeight;
    }
}
