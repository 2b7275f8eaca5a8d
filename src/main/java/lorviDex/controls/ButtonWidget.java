package lorviDex.controls;

import lorviDex.ajf.ColorUtils;
import lorviDex.checkable.CheckWidget;
import lorviDex.element.Element;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.style.TextStyle;
import lorviDex.theme.Table;
import lorviDex.theme.Theme;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Dimens;
import lorviDex.ui.LongClickListener;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;

/**
 * A push button with a text. A click (press and release inside the button) goes to every click
 * listener that is set ({@link #owner}, {@link #listener}, {@link #clickListener}); a press held
 * longer than {@link #LONG_PRESS_MS} goes to the long click listener instead when there is one.
 * The button can show a boolean parameter: it is highlighted while the value is true, and a click
 * flips the value unless the button is momentary. A button whose owner is a check widget is lit
 * while that widget is checked.
 */
public class ButtonWidget extends Element implements lorviDex.style.Labelled {

    /** How long a press must be held to count as a long click. */
    public static final long LONG_PRESS_MS = 500L;

    public ClickListener owner, listener, clickListener;
    public LongClickListener longClickListener;
    /** Passed to the click listeners. */
    public int id;
    /** Colour of the text, as a packed float. */
    public float tint;
    /** When set, a click does not change the bound value. */
    public boolean momentary;

    /** The bound value, or null. */
    public Parameter<Boolean> param;
    private final ParameterListener<Boolean> valueListener = (value, source) -> setHighlighted(Boolean.TRUE.equals(value));

    protected String text;
    protected String styleName = "button";
    protected float textScale = 1.0f;
    /** The libGDX alignment of the text across the button; centred by default. */
    protected int textAlign = Align.center;
    protected final float baseTextSize;
    /** Background colour given when the button was made, or 0 for the theme colour. */
    protected float background;
    protected boolean highlighted;
    protected boolean pressed;
    private long pressTime;

    public ButtonWidget(ScreenManager context, String text) {
        this(context, text, 0);
    }

    /**
     * @param style a {@link TextStyle} number for the size of the text
     */
    public ButtonWidget(ScreenManager context, String text, int style) {
        super(context);
        this.text = text == null ? "" : text;
        this.baseTextSize = Dimens.textSize * TextStyle.of(style).scale;
        this.tint = ColorUtils.parse(Theme.styles.find(styleName).getValue("color"));
    }

    /**
     * A button without text whose background has the given RGBA8888 colour; -1 keeps the colour
     * of the theme.
     */
    public ButtonWidget(ScreenManager context, int color) {
        this(context, "", 0);
        if (color != -1) {
            background = new Color(color).toFloatBits();
        }
    }

    // Text and look

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }

    /**
     * The same as {@link #setText}.
     */
    @Override
    public void setLabel(String label) {
        setText(label);
    }

    public void setTextSize(float size) {
        textScale = size / baseTextSize;
    }

    /**
     * Scales the text relative to its normal size.
     */
    public void onUpdate(float scale) {
        textScale = scale;
    }

    public void resetScale() {
        textScale = 1.0f;
    }

    /**
     * The same as {@link #onUpdate}.
     */
    public void setSize(float scale) {
        onUpdate(scale);
    }

    /**
     * Looks the colours up under another theme entry, such as "button mute".
     */
    public void setStyle(String style) {
        styleName = style == null || style.isEmpty() ? "button" : style.startsWith("button") ? style : "button " + style;
        tint = ColorUtils.parse(Theme.styles.find(styleName).getValue("color"));
    }

    public void setFixedHeight(float height) {
        setHeight(height);
    }

    public void setFixedWidth(float width) {
        setWidth(width);
    }

    public void setOnClick(ClickListener listener) {
        this.clickListener = listener;
    }

    public void setLongClickListener(LongClickListener listener) {
        this.longClickListener = listener;
    }

    protected void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    /**
     * Forgets a press in progress and the highlight.
     */
    public void reset() {
        pressed = false;
        highlighted = param != null && Boolean.TRUE.equals(param.getValue());
    }

    // Value

    /**
     * Shows the value and flips it on click, until {@link #release()}.
     */
    public void bind(Parameter<Boolean> parameter) {
        unbind();
        param = parameter;
        if (param != null) {
            param.addListener(valueListener);
            setHighlighted(Boolean.TRUE.equals(param.getValue()));
        }
    }

    /**
     * Shows the bound value again.
     */
    public void refresh() {
        if (param != null) {
            setHighlighted(Boolean.TRUE.equals(param.getValue()));
        }
    }

    @Override
    public void unbind() {
        if (param != null) {
            param.removeListener(valueListener);
            param = null;
        }
    }

    @Override
    public void release() {
        unbind();
    }

    // Size

    @Override
    protected float contentWidth() {
        return Settings.textWidth(text, baseTextSize * textScale) + 4 * Dimens.padding;
    }

    @Override
    protected float contentHeight() {
        return Dimens.buttonHeight;
    }

    // Input

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        return onPress(x, y, pointer);
    }

    @Override
    public void touchDragged(float x, float y) {
        onDrag(x, y);
    }

    @Override
    public void touchUp(float x, float y, int pointer) {
        onRelease(x, y, pointer);
    }

    @Override
    public boolean onCancel() {
        pressed = false;
        return true;
    }

    /**
     * A touch started; the coordinates are relative to the button.
     */
    public boolean onPress(float x, float y, int pointer) {
        if (!enabled) {
            return false;
        }
        pressed = true;
        pressTime = System.currentTimeMillis();
        return true;
    }

    public void onDrag(float x, float y) {
        pressed = x >= 0 && y >= 0 && x < width && y < height;
    }

    public void onRelease(float x, float y, int pointer) {
        if (!pressed) {
            return;
        }
        pressed = false;
        if (longClickListener != null && System.currentTimeMillis() - pressTime >= LONG_PRESS_MS) {
            longClickListener.onLongClick(id);
        } else {
            performClick();
        }
    }

    /**
     * Flips the bound value and tells the click listeners.
     */
    public void performClick() {
        if (param != null && !momentary) {
            param.setValue(!Boolean.TRUE.equals(param.getValue()), this);
        }
        if (owner != null) {
            owner.onClick(id);
        }
        if (listener != null && listener != owner) {
            listener.onClick(id);
        }
        if (clickListener != null && clickListener != owner && clickListener != listener) {
            clickListener.onClick(id);
        }
    }

    // Drawing

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        render(ctx, parentAlpha);
    }

    public void render(Settings ctx, float parentAlpha) {
        if (!visible || width <= 0.0f || height <= 0.0f) {
            return;
        }
        boolean lit = highlighted || owner instanceof CheckWidget && ((CheckWidget) owner).isChecked();
        Table.Node style = Theme.styles.find(lit ? styleName + " enabled" : styleName);
        ctx.pushAlpha(parentAlpha * (enabled ? 1.0f : 0.4f));
        ctx.setColor(background != 0.0f && !lit ? background : ColorUtils.parse(style.getValue("background-color")));
        ctx.fillRect(x, y, width, height);
        if (pressed) {
            ctx.setColor(ColorUtils.rgba(255, 255, 255, 50));
            ctx.fillRect(x, y, width, height);
        }
        ctx.setColor(ColorUtils.parse(style.getValue("border-color")));
        ctx.drawBorder(x, y, width, height, Dimens.unit);
        if (!text.isEmpty()) {
            float size = Math.min(baseTextSize * textScale, height * 0.8f);
            int lines = text.split("\n", -1).length;
            ctx.setColor(lit ? ColorUtils.parse(style.getValue("color")) : tint);
            ctx.drawText(text, x + Dimens.pad, y + (height - size * lines) * 0.5f, Math.max(0.0f, width - 2 * Dimens.pad), size,
                textAlign, false);
        }
        ctx.popAlpha();
    }
}
