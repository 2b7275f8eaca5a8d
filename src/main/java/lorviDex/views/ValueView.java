package lorviDex.views;

import lorviDex.ajf.ColorUtils;
import lorviDex.geometry.Insets;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.theme.Table;
import lorviDex.theme.Theme;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Dimens;
import lorviDex.xx.LabelWidget;

/**
 * A box that shows a value as text and reports taps to its owner: the face of selectors and of
 * check rows. Subclasses place the value label in {@link #arrange()} or {@link #drawContent()}.
 */
public class ValueView extends BaseView {

    /** Told about taps (id 0) and long presses. */
    public ClickListener owner;
    public final LabelWidget valueLabel;
    protected final Insets padding = new Insets(Dimens.pad);
    protected float backgroundColor, borderColor;
    protected boolean pressed;
    private long pressTime;
    private boolean dirty = true;

    public ValueView(ScreenManager context, String value) {
        super(context);
        valueLabel = new LabelWidget(context, value);
        addChild(valueLabel);
        applyTheme(Theme.styles.find("button"));
    }

    // Value

    public void setValue(String value) {
        valueLabel.setText(value);
        dirty = true;
    }

    public void setText(String text) {
        setValue(text);
    }

    public String getValue() {
        return valueLabel.getText();
    }

    public void clear() {
        setValue("");
    }

    /**
     * Whether the shown value changed since the last draw.
     */
    public boolean isDirty() {
        return dirty;
    }

    // Look

    /**
     * Reads the colours from a style.
     */
    public void applyTheme(Table.Style style) {
        backgroundColor = ColorUtils.parse(style.getValue("background-color"));
        borderColor = ColorUtils.parse(style.getValue("border-color"));
        valueLabel.setColor(ColorUtils.parse(style.getValue("color")));
    }

    /**
     * Reads the colours from the named theme entry.
     */
    public void setStyle(String styleName) {
        applyTheme(Theme.styles.find(styleName));
    }

    public Insets getPadding() {
        return padding;
    }

    /**
     * The gap between the parts of the view.
     */
    public float getSpacing() {
        return Dimens.pad;
    }

    /**
     * Stops following data when the view is taken off the screen; see {@link #onDetach()}.
     */
    @Override
    public void detach() {
        super.detach();
        onDetach();
    }

    /**
     * Called when the view is detached; subclasses drop their listeners here.
     */
    public void onDetach() {
    }

    // Layout

    @Override
    public void layoutChildren() {
        arrange();
    }

    /**
     * Places the parts; by default through {@link #drawContent()}.
     */
    public void arrange() {
        drawContent();
    }

    /**
     * Places the value label inside the padding.
     */
    public void drawContent() {
        valueLabel.setBounds(x + padding.left, y + padding.top, Math.max(0.0f, width - padding.horizontal()),
            Math.max(0.0f, height - padding.vertical()));
    }

    @Override
    protected float contentWidth() {
        return valueLabel.getPreferredWidth() + padding.horizontal();
    }

    @Override
    protected float contentHeight() {
        return Math.max(Dimens.itemHeight, valueLabel.getPreferredHeight() + padding.vertical());
    }

    // Input

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        if (!enabled) {
            return false;
        }
        pressed = true;
        pressTime = System.currentTimeMillis();
        return true;
    }

    @Override
    public void touchDragged(float x, float y) {
        pressed = x >= 0 && y >= 0 && x < width && y < height;
    }

    @Override
    public void touchUp(float x, float y, int pointer) {
        if (!pressed) {
            return;
        }
        pressed = false;
        boolean longPress = System.currentTimeMillis() - pressTime >= 500L;
        if (longPress) {
            onLongClick();
        } else {
            onClick();
        }
    }

    @Override
    public boolean onCancel() {
        pressed = false;
        return true;
    }

    /**
     * A tap on the view; by default it goes to the owner.
     */
    protected void onClick() {
        if (owner != null) {
            owner.onClick(0);
        }
    }

    protected void onLongClick() {
        if (owner != null) {
            owner.onLongClick(0);
        }
    }

    // Drawing

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        render(ctx, parentAlpha);
    }

    /**
     * Draws the box and the parts.
     */
    public void render(Settings ctx, float parentAlpha) {
        if (!visible) {
            return;
        }
        validate();
        dirty = false;
        ctx.pushAlpha(parentAlpha * (enabled ? 1.0f : 0.5f));
        drawBackground(ctx);
        ctx.popAlpha();
        drawChildren(ctx, parentAlpha * (enabled ? 1.0f : 0.5f));
    }

    protected void drawBackground(Settings ctx) {
        ctx.setColor(backgroundColor);
        ctx.fillRect(x, y, width, height);
        if (pressed) {
            ctx.setColor(ColorUtils.rgba(255, 255, 255, 40));
            ctx.fillRect(x, y, width, height);
        }
        ctx.setColor(borderColor);
        ctx.drawBorder(x, y, width, height, Dimens.unit);
    }
}
