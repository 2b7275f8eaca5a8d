package lorviDex.xx;

import lorviDex.ajf.ColorUtils;
import lorviDex.element.Element;
import lorviDex.geometry.Bounds;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.style.Alignment;
import lorviDex.style.TextStyle;
import lorviDex.theme.Theme;
import lorviDex.ui.Dimens;

/**
 * A text. It draws with the default font at the size of its style, shrinking the text when the
 * height it is given is too small, and may show the value of a parameter.
 */
public class LabelWidget extends Element {

    /**
     * Told where the text itself was placed after each layout.
     */
    public interface Listener {
        void onBoundsChanged(Bounds contentBounds);
    }

    public Listener listener;
    /** {@link Alignment} value. */
    public int alignment;
    public int maxLines = 1;
    /** Measured instead of the text when set, so the label keeps its width as values change. */
    public String sampleText;
    /** The line height the text is drawn at, valid after layout. */
    public float lineHeight;

    protected volatile String text;
    private float textSize;
    private float spacing;
    private float color;
    private final Bounds contentBounds = new Bounds();

    private Parameter<Object> source;
    private final ParameterListener<Object> sourceListener = (value, origin) -> showValue(value);

    public LabelWidget(ScreenManager context, String text) {
        this(context, text, Alignment.CENTER, 0);
    }

    /**
     * @param alignment an {@link Alignment} value
     */
    public LabelWidget(ScreenManager context, String text, int alignment) {
        this(context, text, alignment, 0);
    }

    /**
     * @param alignment an {@link Alignment} value
     * @param style a {@link TextStyle} number: 0 normal, 1 and 3 small, 2 large
     */
    public LabelWidget(ScreenManager context, String text, int alignment, int style) {
        super(context);
        this.text = text == null ? "" : text;
        this.alignment = alignment;
        this.textSize = Dimens.textSize * TextStyle.of(style).scale;
        this.color = ColorUtils.parse(Theme.styles.find("label").getValue("color"));
        this.lineHeight = textSize;
    }

    // Text

    public void setText(String text) {
        String t = text == null ? "" : text;
        if (!t.equals(this.text)) {
            this.text = t;
            invalidate();
        }
    }

    public String getText() {
        return text;
    }

    public String getLabel() {
        return text;
    }

    /**
     * The same as {@link #setText(String)}.
     */
    public void setCaption(String caption) {
        setText(caption);
    }

    /**
     * Shows the value of the parameter from now on.
     */
    public void setText(Parameter<String> parameter) {
        bind(parameter);
    }

    /**
     * Shows the value of the parameter from now on; without a parameter the label is hidden.
     */
    public void bindText(Parameter<String> parameter) {
        bind(parameter);
        setVisible(parameter != null);
    }

    /**
     * Shows the value of the parameter, formatted by its value context when it has one, until
     * {@link #unbind()}.
     */
    @SuppressWarnings("unchecked")
    public void bind(Parameter<?> parameter) {
        unbind();
        source = (Parameter<Object>) parameter;
        if (source != null) {
            source.addListener(sourceListener);
            showValue(source.getValue());
        }
    }

    private void showValue(Object value) {
        if (value instanceof Number && source != null && source.getContext() != null) {
            lorviDex.convert.Context ctx = source.getContext();
            setText(ctx.formatDisplay(ctx.fromValue(((Number) value).floatValue())));
        } else {
            setText(value == null ? "" : String.valueOf(value));
        }
    }

    @Override
    public void unbind() {
        if (source != null) {
            source.removeListener(sourceListener);
            source = null;
        }
    }

    @Override
    public void release() {
        unbind();
    }

    // Look

    public void setColor(float packedColor) {
        color = packedColor;
    }

    /**
     * Sets the colour from a colour string of the theme.
     */
    public void setColor(String color) {
        setColor(ColorUtils.parse(color));
    }

    public float getColor() {
        return color;
    }

    public void setTextSize(float size) {
        if (size > 0.0f && size != textSize) {
            textSize = size;
            invalidate();
        }
    }

    public void setFontSize(float size) {
        setTextSize(size);
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * The text size relative to the standard text size.
     */
    public float getScale() {
        return textSize / Dimens.textSize;
    }

    public void setScale(float scale) {
        setTextSize(Dimens.textSize * scale);
    }

    public void setStyle(TextStyle style) {
        setTextSize(Dimens.textSize * style.scale);
    }

    /**
     * Room kept free above and below the text.
     */
    public void setSpacing(float spacing) {
        this.spacing = Math.max(0.0f, spacing);
        invalidate();
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    // Size

    private String measured() {
        return sampleText != null && sampleText.length() > text.length() ? sampleText : text;
    }

    @Override
    protected float contentWidth() {
        return Settings.textWidth(measured(), textSize) + 2 * Dimens.pad;
    }

    @Override
    protected float contentHeight() {
        return textSize * Math.max(1, maxLines) + Dimens.pad + 2 * spacing;
    }

    @Override
    public void layout() {
        float size = textSize;
        if (maxLines <= 1 && height > 0.0f && height < size) {
            size = height;
        }
        lineHeight = size;
        float w = Math.min(Settings.textWidth(text, size), Math.max(0.0f, width - 2 * Dimens.pad));
        float h = maxLines <= 1 ? size : Math.min(height, size * maxLines);
        float left;
        if (alignment == Alignment.LEFT) {
            left = x + Dimens.pad;
        } else if (alignment == Alignment.RIGHT) {
            left = x + width - Dimens.pad - w;
        } else {
            left = x + (width - w) * 0.5f;
        }
        contentBounds.set(left, y + (height - h) * 0.5f, w, h);
        if (listener != null) {
            listener.onBoundsChanged(new Bounds(contentBounds));
        }
    }

    public Bounds getContentBounds() {
        return contentBounds;
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        validate();
        String t = text;
        if (t.isEmpty()) {
            return;
        }
        ctx.pushAlpha(parentAlpha * (enabled ? 1.0f : 0.5f));
        ctx.setColor(color);
        float top = contentBounds.y;
        float inner = Math.max(0.0f, width - 2 * Dimens.pad);
        ctx.drawText(t, x + Dimens.pad, top, inner, lineHeight, Alignment.toGdx(alignment), maxLines > 1);
        ctx.popAlpha();
    }
}
