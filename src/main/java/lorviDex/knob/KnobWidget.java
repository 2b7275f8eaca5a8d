package lorviDex.knob;

import lorviDex.ajf.ColorUtils;
import lorviDex.convert.Context;
import lorviDex.element.Element;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.theme.Colors;
import lorviDex.theme.Table;
import lorviDex.theme.Theme;
import lorviDex.ui.Dimens;

import com.badlogic.gdx.utils.Align;

/**
 * A rotary knob for a number parameter: a ring that fills clockwise with the value, the value as
 * text in the middle and a label below. Dragging up or down turns it (slower while the pointer is
 * far to the side), the scroll wheel steps it and a double tap sets the default value. The value
 * is mapped through the value context of the parameter; without one it runs from 0 to 1.
 */
public class KnobWidget extends Element {

    protected static final float START_ANGLE = 135.0f, SWEEP = 270.0f;
    private static final long DOUBLE_TAP_MS = 300L;

    /** The bound value, or null. */
    public Parameter<Float> param;
    protected String label = "";
    protected String styleName = "knob";
    /** Normalized position, 0 to 1. */
    protected float position;
    protected String valueText = "";
    /** Turns per pixel of drag, relative to the knob height. */
    protected float sensitivity = 1.0f / 200.0f;

    private final ParameterListener<Float> valueListener = (value, source) -> showValue(value);
    private float lastY;
    private long lastTap;
    private boolean dragging;

    public KnobWidget(ScreenManager context) {
        super(context);
    }

    // Binding

    /**
     * Shows the parameter and turns it, until {@link #release()}.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void bind(Parameter parameter) {
        unbind();
        param = parameter;
        if (param != null) {
            param.addListener(valueListener);
            showValue(param.getValue());
            setVisible(true);
        }
        // A knob with nothing bound is inactive; panels fall back on other values for it.
        setActive(param != null);
    }

    /**
     * The same as {@link #bind}.
     */
    @SuppressWarnings("rawtypes")
    public void setValue(Parameter parameter) {
        bind(parameter);
    }

    /**
     * Binds the parameter and shows the label under the knob.
     */
    public void bindLabeled(Parameter<Float> parameter, String label) {
        bind(parameter);
        setLabel(label);
    }

    /**
     * Binds the parameter the block holds under key; a block without one leaves the knob
     * inactive.
     */
    public void bindKey(lorviDex.model.Node node, String key) {
        bind(node.findParam(key));
    }

    /**
     * The same as {@link #bindLabeled}.
     */
    public void bindWithLabel(Parameter<Float> parameter, String label) {
        bindLabeled(parameter, label);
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

    /**
     * Unbinds and shows an empty knob.
     */
    public void reset() {
        unbind();
        position = 0.0f;
        valueText = "";
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Looks the colours up under another theme entry, such as "knob gain".
     */
    public void setStyle(String style) {
        styleName = style == null || style.isEmpty() ? "knob" : "knob " + style;
    }

    protected Context valueContext() {
        return param == null ? null : param.getContext();
    }

    protected void showValue(Object value) {
        float v = value instanceof Number ? ((Number) value).floatValue() : 0.0f;
        Context ctx = valueContext();
        if (ctx != null) {
            position = clamp(ctx.fromValue(v));
            valueText = ctx.formatDisplayShort(position);
        } else {
            position = clamp(v);
            valueText = lorviDex.format.Format.format(v, 2, false);
        }
    }

    /**
     * Sets the normalized position and writes the value.
     */
    public void setPosition(float normalized) {
        float n = clamp(normalized);
        Context ctx = valueContext();
        if (param != null) {
            param.setValue(ctx != null ? ctx.toValue(n) : n, this);
        } else {
            position = n;
        }
    }

    public float getNormalized() {
        return position;
    }

    private static float clamp(float v) {
        return Float.isNaN(v) ? 0.0f : Math.max(0.0f, Math.min(1.0f, v));
    }

    // Input

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        if (!enabled || param == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        if (now - lastTap < DOUBLE_TAP_MS) {
            Context ctx = valueContext();
            setPosition(ctx != null ? ctx.getDefaultValue() : 0.0f);
            lastTap = 0L;
            return true;
        }
        lastTap = now;
        lastY = y;
        dragging = true;
        return true;
    }

    @Override
    public void touchDragged(float x, float y) {
        if (!dragging) {
            return;
        }
        float dy = lastY - y;
        lastY = y;
        float side = x < 0 ? -x : x > width ? x - width : 0.0f;
        float fine = 1.0f / (1.0f + side / Math.max(1.0f, width));
        setPosition(position + dy * sensitivity * fine);
    }

    @Override
    public void touchUp(float x, float y, int pointer) {
        dragging = false;
    }

    @Override
    public boolean onCancel() {
        dragging = false;
        return true;
    }

    @Override
    public boolean onScroll(float amountX, float amountY) {
        if (!enabled || param == null) {
            return false;
        }
        Context ctx = valueContext();
        float step = ctx != null && ctx.minStep > 0.0f ? Math.max(ctx.minStep, 0.01f) : 0.01f;
        setPosition(position - amountY * step);
        return true;
    }

    // Size and drawing

    @Override
    protected float contentWidth() {
        return Dimens.knobW;
    }

    @Override
    protected float contentHeight() {
        return Dimens.knobH;
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        if (!visible || width <= 0.0f || height <= 0.0f) {
            return;
        }
        Table.Node style = Theme.styles.find(styleName);
        float labelHeight = label.isEmpty() ? 0.0f : Math.min(Dimens.labelHeight, height * 0.3f);
        float size = Math.min(width, height - labelHeight);
        float r = size * 0.42f;
        float cx = x + width * 0.5f;
        float cy = y + (height - labelHeight) * 0.5f;
        float thickness = Math.max(Dimens.unit * 2, size * 0.08f);
        String accent = style.getValue("accent-color");
        ctx.pushAlpha(parentAlpha * (enabled && active ? 1.0f : 0.4f));
        ctx.setColor(Colors.border);
        arc(ctx, cx, cy, r, START_ANGLE, SWEEP, thickness);
        ctx.setColor(accent != null ? ColorUtils.parse(accent) : Colors.accent);
        if (param != null) {
            arc(ctx, cx, cy, r, START_ANGLE, SWEEP * position, thickness);
            double a = Math.toRadians(START_ANGLE + SWEEP * position);
            ctx.drawLine(cx + (float) Math.cos(a) * r * 0.4f, cy + (float) Math.sin(a) * r * 0.4f, cx + (float) Math.cos(a) * r,
                cy + (float) Math.sin(a) * r, thickness * 0.6f);
        }
        ctx.setColor(Colors.text);
        float textSize = Math.min(Dimens.textSize * 0.8f, r * 0.6f);
        if (!valueText.isEmpty() && param != null) {
            ctx.drawText(valueText, cx - r, cy + r * 0.45f, 2 * r, textSize, Align.center, false);
        }
        if (labelHeight > 0.0f) {
            ctx.drawText(label, x, y + height - labelHeight, width, Math.min(Dimens.textSize * 0.8f, labelHeight), Align.center, false);
        }
        ctx.popAlpha();
    }

    /**
     * A ring segment from the start angle, clockwise on screen, made of short lines.
     */
    protected static void arc(Settings ctx, float cx, float cy, float r, float startDeg, float sweepDeg, float thickness) {
        int segments = Math.max(1, (int) Math.ceil(Math.abs(sweepDeg) / 10.0f));
        double a0 = Math.toRadians(startDeg);
        for (int i = 1; i <= segments; i++) {
            double a1 = Math.toRadians(startDeg + sweepDeg * i / segments);
            ctx.drawLine(cx + (float) Math.cos(a0) * r, cy + (float) Math.sin(a0) * r, cx + (float) Math.cos(a1) * r,
                cy + (float) Math.sin(a1) * r, thickness);
            a0 = a1;
        }
    }
}
