package lorviDex.frame;

import lorviDex.ajf.ColorUtils;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.style.Alignment;
import lorviDex.theme.Colors;
import lorviDex.theme.Table;
import lorviDex.theme.Theme;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;
import lorviDex.xx.LabelWidget;

/**
 * The frame of a cell in a strip view: a box with a title tab at the top, drawn in the colours of
 * a theme entry and highlighted while active.
 */
public class Tabs extends BaseWidget {

    public final LabelWidget titleLabel;
    protected final Table.Node style;
    protected boolean selected;

    /**
     * @param styleName the theme entry of the colours
     */
    public Tabs(ScreenManager context, String title, String styleName) {
        super(context);
        style = Theme.styles.find(styleName);
        titleLabel = addChild(new LabelWidget(context, title, Alignment.LEFT, 1));
    }

    public void setTitle(String title) {
        titleLabel.setText(title);
    }

    /**
     * The inset of the content from the edge of the frame.
     */
    public float getPadding() {
        return style.getFloat("padding", 2.0f) * Dimens.unit;
    }

    /**
     * Highlights the frame; unlike for other elements this does not stop input.
     */
    @Override
    public void setActive(boolean active) {
        selected = active;
    }

    @Override
    public boolean isActive() {
        return selected;
    }

    @Override
    public void layoutChildren() {
        float pad = getPadding();
        titleLabel.setBounds(x + pad, y + pad, Math.max(0.0f, width - 2 * pad), Dimens.labelHeight * 0.8f);
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        if (!visible) {
            return;
        }
        validate();
        ctx.pushAlpha(parentAlpha);
        ctx.setColor(ColorUtils.parse(style.getValue("background-color")));
        ctx.fillRect(x, y, width, height);
        ctx.setColor(selected ? Colors.accent : ColorUtils.parse(style.getValue("border-color")));
        ctx.drawBorder(x, y, width, height, (selected ? 2 : 1) * Dimens.unit);
        ctx.popAlpha();
        drawChildren(ctx, parentAlpha);
    }
}
