package lorviDex.popup;

import lorviDex.ajf.ColorUtils;
import lorviDex.element.Element;
import lorviDex.layout.Frame;
import lorviDex.layout.LayoutNode;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.theme.Table;
import lorviDex.theme.Theme;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;

/**
 * A panel drawn in the colours of a theme entry: a filled box with a border, behind controls or
 * holding a layout of them inset by its padding. The entry is "popup" unless another is named.
 */
public class PopupWidget extends BaseWidget {

    /** The theme entry the colours come from. */
    public Table.Node style;
    /** The same entry, under the name some callers read it by. */
    public Table.Node menu;
    /** Places the content inside the padding. */
    public final Frame frame = new Frame(Dimens.padding);
    protected float backgroundColor, borderColor, borderWidth;

    public PopupWidget(ScreenManager context) {
        this(context, "popup");
    }

    public PopupWidget(ScreenManager context, String styleName) {
        super(context);
        applyStyle(styleName);
    }

    /**
     * Takes the colours from the named theme entry.
     */
    public void applyStyle(String styleName) {
        style = Theme.styles.find(styleName);
        menu = style;
        backgroundColor = ColorUtils.parse(style.getValue("background-color"));
        borderColor = ColorUtils.parse(style.getValue("border-color"));
        borderWidth = style.getFloat("border-width", 1.0f) * Dimens.unit;
        String padding = style.getValue("padding");
        if (padding != null) {
            frame.padding = style.getFloat("padding") * Dimens.unit;
        }
    }

    /**
     * Takes the colours from the theme entry named like the row of a style document.
     */
    public void applyRow(lorviDex.table.Table.Row row) {
        applyStyle(row.getName());
    }

    /**
     * The same as {@link #applyStyle}: a state such as "mute enabled" restyles the panel.
     */
    public void announce(String styleName) {
        applyStyle(styleName);
    }

    /**
     * Places a layout of elements inside the panel. An element without a parent becomes a child
     * of the panel; elements of a layout must be children of a widget already.
     */
    public void setContent(LayoutNode content) {
        if (content instanceof Element && ((Element) content).parent == null) {
            addChild((Element) content);
        }
        frame.content = content;
        invalidate();
    }

    @Override
    public void layoutChildren() {
        if (frame.content != null) {
            frame.setBounds(x, y, width, height);
        }
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        if (!visible) {
            return;
        }
        validate();
        ctx.pushAlpha(parentAlpha * (enabled ? 1.0f : 0.5f));
        ctx.setColor(backgroundColor);
        ctx.fillRect(x, y, width, height);
        if (borderWidth > 0.0f) {
            ctx.setColor(borderColor);
            ctx.drawBorder(x, y, width, height, borderWidth);
        }
        ctx.popAlpha();
        drawChildren(ctx, parentAlpha);
    }
}
