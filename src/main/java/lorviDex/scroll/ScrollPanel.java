package lorviDex.scroll;

import lorviDex.popup.PopupWidget;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;

/**
 * A panel with a header strip at the top, which shows what is put into {@link #headerHost}, and
 * content below that a subclass places in {@link #layoutContent(float, float, float, float)}.
 */
public class ScrollPanel extends BaseWidget {

    public final PopupWidget headerHost;

    public ScrollPanel(ScreenManager context) {
        super(context);
        headerHost = addChild(new PopupWidget(context));
    }

    @Override
    public void layoutChildren() {
        float h = headerHost.frame.content == null ? 0.0f : Math.min(height, Dimens.rowHeight * 1.5f);
        headerHost.setVisible(h > 0.0f);
        headerHost.setBounds(x, y, width, h);
        layoutContent(x, y + h, width, Math.max(0.0f, height - h));
    }
}
