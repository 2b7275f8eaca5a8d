package lorviDex.canvas;

import lorviDex.control.Control;
import lorviDex.convert.Context;
import lorviDex.element.Element;
import lorviDex.param.Parameter;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.theme.Colors;
import lorviDex.ui.Dimens;

/**
 * The static curve of a dynamics section: the output level over the input level, from -60 dB to
 * 0 dB on both axes. A compressor bends the curve above its threshold by its ratio; a gate or
 * expander lowers the level below its threshold by its range. Without a section the diagonal is
 * drawn.
 */
public class Canvas extends Element {
    private static final float MIN_DB = -60f, MAX_DB = 0f;
    private static final int STEPS = 48;
    private Control curve;
    private float lineWidth = 1f;

    public Canvas(ScreenManager context) {
        super(context);
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    /** The section whose curve is drawn; null for none. */
    public void setCurve(Control curve) {
        this.curve = curve;
    }

    /** The value of a section's parameter as shown (in dB or as a ratio), or NaN without one. */
    private static float shown(Parameter<Float> parameter) {
        if (parameter == null || parameter.getValue() == null) {
            return Float.NaN;
        }
        final Context context = parameter.getContext();
        final float value = parameter.getValue();
        return context == null ? value : context.toDisplay(value);
    }

    /** The output level for an input level, both in dB. */
    private float output(float input) {
        if (this.curve == null) {
            return input;
        }
        final float threshold = shown(this.curve.getThreshold());
        if (Float.isNaN(threshold)) {
            return input;
        }
        final float ratio = shown(this.curve.getRatio());
        if (!Float.isNaN(ratio) && ratio >= 1f) {
            return input <= threshold ? input : threshold + (input - threshold) / ratio;
        }
        final float range = shown(this.curve.getRange());
        if (!Float.isNaN(range) && input < threshold) {
            return input - Math.abs(range);
        }
        return input;
    }

    private float toX(float db) {
        return this.x + this.width * (db - MIN_DB) / (MAX_DB - MIN_DB);
    }

    private float toY(float db) {
        final float clamped = Math.max(MIN_DB, Math.min(MAX_DB, db));
        return this.y + this.height * (1f - (clamped - MIN_DB) / (MAX_DB - MIN_DB));
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        if (!this.visible || this.width <= 0f || this.height <= 0f) {
            return;
        }
        ctx.pushAlpha(parentAlpha);
        ctx.setColor(Colors.border);
        ctx.drawBorder(this.x, this.y, this.width, this.height, Dimens.unit);
        final boolean on = this.curve != null && this.curve.getEnabled() != null
                && Boolean.TRUE.equals(this.curve.getEnabled().getValue());
        ctx.setColor(on ? Colors.accent : Colors.text);
        float lastIn = MIN_DB;
        float lastOut = this.output(lastIn);
        for (int i = 1; i <= STEPS; i++) {
            final float in = MIN_DB + (MAX_DB - MIN_DB) * i / STEPS;
            final float out = this.output(in);
            ctx.drawLine(this.toX(lastIn), this.toY(lastOut), this.toX(in), this.toY(out), this.lineWidth);
            lastIn = in;
            lastOut = out;
        }
        ctx.popAlpha();
    }
}
