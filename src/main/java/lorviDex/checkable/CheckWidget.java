package lorviDex.checkable;

import lorviDex.ajf.ColorUtils;
import lorviDex.bd.ThemeColor;
import lorviDex.geometry.Bounds;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.text.CaptionLabel;
import lorviDex.theme.Colors;
import lorviDex.theme.Table;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Dimens;
import lorviDex.views.ValueView;
import lorviDex.xx.LabelWidget;

import com.badlogic.gdx.graphics.Color;

/**
 * A box with a check mark and a title. A tap flips the check, or the bound boolean parameter,
 * and is then reported to the click listener with the {@link #index} of the widget.
 */
public class CheckWidget extends ValueView implements ClickListener, ParameterListener<Boolean>, lorviDex.style.Labelled {

    /**
     * A symbol of the icon set, by number. Icon art is not part of the program, so a symbol is
     * drawn as a filled square in the current colour.
     */
    public static class Icon extends lorviDex.element.Element {
        public int symbol;

        public Icon(lorviDex.screen.ScreenManager context) {
            super(context);
        }

        public void setIcon(int symbol) {
            this.symbol = symbol;
            setVisible(true);
        }

        @Override
        public void draw(Settings ctx, float parentAlpha) {
            if (visible && width > 0.0f && height > 0.0f) {
                float s = Math.min(width, height) * 0.6f;
                ctx.fillRect(x + (width - s) * 0.5f, y + (height - s) * 0.5f, s, s);
            }
        }
    }

    /**
     * Sizes of the parts of a check widget.
     */
    public static final class Look {
        /** Room for the check mark or an icon at the left. */
        public float iconSize = Dimens.itemHeight * 0.6f;
    }

    public final Look style = new Look();
    /** The title; the same label as {@link #valueLabel}. */
    public final LabelWidget title;
    /** A second line under the title, hidden while empty. */
    public final CaptionLabel caption;
    /** The check mark; hiding it leaves the state to the background. */
    public final Icon indicator;
    /** The same element as {@link #indicator}, under the name some callers use. */
    public final Icon thumb;
    /** A symbol shown before the title, hidden until set. */
    public final Icon icon;
    /** The preferred size when its values are positive. */
    public final lorviDex.geometry.Coordinate size = new lorviDex.geometry.Coordinate();
    public Parameter<Boolean> parameter;
    public ClickListener clickListener;
    /** Also told about taps, with the index. */
    public ClickListener clickHandler;
    /** Passed to the click listener; lists set it to the row number. */
    public int index;

    protected boolean checked;
    /** Look variant set by lists: 5 plain row, 6 row of an unselected group, 7 of a selected one. */
    protected int variant;
    protected float accent;
    /** Where {@link #drawContent()} put the check mark; empty when a subclass shows the state otherwise. */
    protected final Bounds mark = new Bounds();
    private float checkColor;
    private Parameter<String> labelSource;
    private final ParameterListener<String> labelListener = (value, source) -> valueLabel.setText(value);

    public CheckWidget(ScreenManager context, String text) {
        this(context, text, 0);
    }

    /**
     * @param textStyle a {@link lorviDex.style.TextStyle} number for the title
     */
    public CheckWidget(ScreenManager context, String text, int textStyle) {
        super(context, text);
        title = valueLabel;
        title.setStyle(lorviDex.style.TextStyle.of(textStyle));
        title.alignment = lorviDex.style.Alignment.LEFT;
        caption = new CaptionLabel(context, "");
        caption.setVisible(false);
        addChild(caption);
        indicator = new Icon(context);
        thumb = indicator;
        icon = new Icon(context);
        icon.setVisible(false);
        owner = this;
        checkColor = Colors.accent;
    }

    // State

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Follows the parameter without showing its value yet.
     */
    public void setParameter(Parameter<Boolean> parameter) {
        if (this.parameter != null) {
            this.parameter.removeListener(this);
        }
        this.parameter = parameter;
    }

    /**
     * Shows the value of the parameter and writes it on taps, until {@link #release()}.
     */
    public void bindValue(Parameter<Boolean> target) {
        setParameter(target);
        if (target != null) {
            target.addListener(this);
            setChecked(Boolean.TRUE.equals(target.getValue()));
        }
    }

    /**
     * The same as {@link #bindValue}.
     */
    public void bind(Parameter<Boolean> target) {
        bindValue(target);
    }

    /**
     * Shows the value of a text parameter as the title.
     */
    public void bindLabel(Parameter<String> label) {
        if (labelSource != null) {
            labelSource.removeListener(labelListener);
        }
        labelSource = label;
        if (label != null) {
            label.addListener(labelListener);
            title.setText(label.getValue());
        }
    }

    /**
     * Shows the current value of the bound parameter again.
     */
    public void refresh() {
        if (parameter != null) {
            setChecked(Boolean.TRUE.equals(parameter.getValue()));
        }
    }

    @Override
    public void dataChanged(Boolean value, Object source) {
        setChecked(Boolean.TRUE.equals(value));
    }

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void setLabel(String label) {
        title.setText(label);
    }

    public void setCaptionText(String text) {
        caption.setText(text);
        caption.setVisible(text != null && !text.isEmpty());
        invalidate();
    }

    /**
     * Shows the row disabled.
     */
    public void disable() {
        setEnabled(false);
    }

    public void setStyle(int variant) {
        this.variant = variant;
    }

    /**
     * A colour stripe at the left edge: a packed colour, a colour string, a {@link ThemeColor}
     * or a parameter holding one of these.
     */
    public void setAccent(Object accent) {
        Object value = accent instanceof Parameter ? ((Parameter<?>) accent).getValue() : accent;
        if (value instanceof Float) {
            this.accent = (Float) value;
        } else if (value instanceof Integer) {
            this.accent = new Color((Integer) value).toFloatBits();
        } else if (value instanceof ThemeColor) {
            this.accent = ColorUtils.encode((ThemeColor) value);
        } else if (value instanceof String) {
            this.accent = ColorUtils.parse((String) value);
        } else {
            this.accent = 0.0f;
        }
    }

    /**
     * Forgets the value shown.
     */
    public void reset() {
        checked = false;
        pressed = false;
    }

    @Override
    public void clear() {
        super.clear();
        setCaptionText("");
    }

    @Override
    public void applyTheme(Table.Style style) {
        super.applyTheme(style);
        String color = style.getValue("accent-color");
        if (color != null) {
            checkColor = ColorUtils.parse(color);
        }
    }

    @Override
    public void unbind() {
        setParameter(null);
        bindLabel(null);
    }

    @Override
    public void release() {
        unbind();
        super.release();
    }

    // Input

    /**
     * A tap flips the value and goes to the click listener.
     */
    @Override
    public void onClick(int id) {
        if (!enabled) {
            return;
        }
        if (parameter != null) {
            parameter.setValue(!checked, this);
        } else {
            setChecked(!checked);
        }
        if (clickListener != null) {
            clickListener.onClick(index);
        }
        if (clickHandler != null && clickHandler != clickListener) {
            clickHandler.onClick(index);
        }
    }

    @Override
    protected void onLongClick() {
        if (clickListener != null) {
            clickListener.onLongClick(index);
        }
    }

    // Layout and drawing

    @Override
    public void drawContent() {
        float pad = getSpacing();
        float size = Math.max(0.0f, Math.min(style.iconSize, height - 2 * pad));
        mark.set(x + pad + (style.iconSize - size) * 0.5f, y + (height - size) * 0.5f, size, size);
        float left = x + style.iconSize + 2 * pad;
        if (icon.isVisible()) {
            icon.setBounds(left, y, Math.min(style.iconSize, height), height);
            left += icon.width + pad;
        }
        float w = Math.max(0.0f, x + width - pad - left);
        if (caption.isVisible()) {
            float h = height * 0.6f;
            title.setBounds(left, y, w, h);
            caption.setBounds(left, y + h, w, height - h);
        } else {
            title.setBounds(left, y, w, height);
        }
    }

    @Override
    protected float contentWidth() {
        return size.x > 0.0f ? size.x : title.getPreferredWidth() + style.iconSize + 3 * getSpacing();
    }

    @Override
    protected float contentHeight() {
        return size.y > 0.0f ? size.y : super.contentHeight();
    }

    @Override
    protected void drawBackground(Settings ctx) {
        if (variant != 5) {
            super.drawBackground(ctx);
        } else if (pressed) {
            ctx.setColor(ColorUtils.rgba(255, 255, 255, 40));
            ctx.fillRect(x, y, width, height);
        }
        if (variant == 7 || checked && mark.width <= 0.0f) {
            ctx.setColor(ColorUtils.withAlpha(checkColor, 0.35f));
            ctx.fillRect(x, y, width, height);
        }
        if (accent != 0.0f) {
            ctx.setColor(accent);
            ctx.fillRect(x, y, 3 * Dimens.unit, height);
        }
        if (mark.width > 0.0f && indicator.isVisible()) {
            drawCheck(ctx);
        }
        if (icon.isVisible()) {
            ctx.setColor(valueLabel.getColor());
            icon.draw(ctx, 1.0f);
        }
    }

    /**
     * The check mark: a square, filled while checked.
     */
    protected void drawCheck(Settings ctx) {
        ctx.setColor(checked ? checkColor : borderColor);
        if (checked) {
            ctx.fillRect(mark.x, mark.y, mark.width, mark.height);
        } else {
            ctx.drawBorder(mark.x, mark.y, mark.width, mark.height, 2 * Dimens.unit);
        }
    }
}
