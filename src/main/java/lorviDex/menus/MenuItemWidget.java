package lorviDex.menus;

import lorviDex.ajf.ColorUtils;
import lorviDex.element.Element;
import lorviDex.intent.Intent;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.theme.Table;
import lorviDex.theme.Theme;
import lorviDex.ui.Dimens;

import com.badlogic.gdx.utils.Align;

/**
 * One row of a popup menu: the label of a menu item, drawn in the colours of a theme style. An
 * enabled row (the one picked) takes the colours of the style's "enabled" variant.
 */
public class MenuItemWidget extends Element {
    public final Intent item;
    private final String styleName;

    public MenuItemWidget(ScreenManager screen, Intent item, String styleName) {
        super(screen);
        this.item = item;
        this.styleName = styleName;
        this.enabled = false;
    }

    private Table.Node style() {
        return Theme.styles.find(this.enabled ? this.styleName + " enabled" : this.styleName);
    }

    @Override
    protected float contentWidth() {
        return Settings.textWidth(this.item.label, Dimens.textSize) + 2 * Dimens.padding;
    }

    @Override
    protected float contentHeight() {
        return Dimens.labelHeight;
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        if (!this.visible || this.width <= 0f || this.height <= 0f) {
            return;
        }
        final Table.Node style = style();
        ctx.pushAlpha(parentAlpha);
        final String background = style.getValue("background-color");
        if (background != null) {
            ctx.setColor(ColorUtils.parse(background));
            ctx.fillRect(this.x, this.y, this.width, this.height);
        }
        final String color = style.getValue("color");
        ctx.setColor(color != null ? ColorUtils.parse(color) : ColorUtils.parse("#ffffff"));
        ctx.drawText(this.item.label, this.x + Dimens.padding, this.y + (this.height - Dimens.textSize) / 2f,
                this.width - 2 * Dimens.padding, Dimens.textSize, Align.left, false);
        ctx.popAlpha();
    }
}
