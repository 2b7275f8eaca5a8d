/*
 * Draws a text label on top of a popup backdrop styled "text-overlay", with the label colored from
 * that style's color entry. Layout insets the label by 2 units on each side; because the panel is
 * the label's listener, each bounds report from the label resizes the backdrop to those bounds
 * grown by the same margin.
 */
package lorviDex.xx;

import lorviDex.screen.ScreenManager;
import lorviDex.widget.BaseWidget;
import lorviDex.ajf.ColorUtils;
import lorviDex.geometry.Bounds;
import lorviDex.ui.Dimens;
import lorviDex.popup.PopupWidget;

public final class TextOverlayPanel
    extends BaseWidget
    implements LabelWidget.Listener
{
    private final PopupWidget overlay;
    public final LabelWidget content;

    public TextOverlayPanel(final ScreenManager screen) {
        super(screen);

        content = new LabelWidget(screen, "");
        overlay = new PopupWidget(screen, "text-overlay");

        content.setColor(ColorUtils.encode(overlay.style.getColor("color")));
        content.listener = this;

        addChild(overlay);
        addChild(content);
    }

    @Override
    public final void layout() {
        float padding = 2 * Dimens.unit;
        content.setBounds(x + padding, y + padding, width - 2 * padding, height - 2 * padding);
    }

    @Override
    public final void onBoundsChanged(final Bounds contentBounds) {
        // With unit 1 and label bounds (10, 10, 80, 20) the backdrop becomes (8, 8, 84, 24).
        float padding = 2 * Dimens.unit;
        overlay.setBounds(contentBounds.x - padding, contentBounds.y - padding, contentBounds.width + 2 * padding, contentBounds.height + 2
            * padding);
    }
}
