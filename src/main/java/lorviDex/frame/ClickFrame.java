package lorviDex.frame;

import lorviDex.ajf.ColorUtils;
import lorviDex.element.Element;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.theme.Table;
import lorviDex.theme.Theme;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;

/**
 * A framed box around one element that reports taps on it to the click listener, with the id it
 * was made with.
 *
 * @param <T> the type of the content
 */
public class ClickFrame<T extends Element> extends BaseWidget {

    public final T content;
    public ClickListener clickListener;
    private final int id;
    private boolean pressed;

    public ClickFrame(ScreenManager context, T content, int id) {
        super(context);
        this.content = content;
        this.id = id;
        addChild(content);
    }

    public void setFixedWidth(float width) {
        setWidth(width);
    }

    @Override
    public void layoutChildren() {
        float pad = Dimens.pad;
        content.setBounds(x + pad, y + pad, Math.max(0.0f, width - 2 * pad), Math.max(0.0f, height - 2 * pad));
    }

    @Override
    protected float contentWidth() {
        return content.getPreferredWidth() + 2 * Dimens.pad;
    }

    @Override
    protected float contentHeight() {
        return content.getPreferredHeight() + 2 * Dimens.pad;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        pressed = enabled;
        return pressed;
    }

    @Override
    public void touchDragged(float x, float y) {
        pressed = x >= 0 && y >= 0 && x < width && y < height;
    }

    @Override
    public void touchUp(float x, float y, int pointer) {
        if (pressed && clickListener != null) {
            clickListener.onClick(id);
        }
        pressed = false;
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        if (!visible) {
            return;
        }
        validate();
        Table.Node style = Theme.styles.find("button");
        ctx.pushAlpha(parentAlpha);
        ctx.setColor(ColorUtils.parse(style.getValue("background-color")));
        ctx.fillRect(x, y, width, height);
        if (pressed) {
            ctx.setColor(ColorUtils.rgba(255, 255, 255, 40));
            ctx.fillRect(x, y, width, height);
        }
        ctx.setColor(ColorUtils.parse(style.getValue("border-color")));
        ctx.drawBorder(x, y, width, height, Dimens.unit);
        ctx.popAlpha();
        drawChildren(ctx, parentAlpha);
    }
}
