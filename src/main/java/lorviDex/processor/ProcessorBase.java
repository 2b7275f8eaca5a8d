package lorviDex.processor;

import lorviDex.channel6.DataSource;
import lorviDex.control.Control;
import lorviDex.panel.BasePanel;
import lorviDex.param.Parameter;
import lorviDex.render.PlotArea;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;
import lorviDex.theme.Colors;

/**
 * The transfer curve of a dynamics section (gate or compressor): output level over input level,
 * from {@link #MIN_DB} to 0 dB on both axes. The section's values shape the curve; an inverted
 * graph is drawn mirrored left to right.
 */
public abstract class ProcessorBase extends BasePanel<Control> {
    public static final float MIN_DB = -80f;
    private static final int SEGMENTS = 64;

    /** Where the curve is plotted. */
    public final PlotArea area = new PlotArea();
    protected Control control;
    protected boolean inverted;
    /** Scale of lines and text, from the render settings. */
    protected float scale = 1f;

    protected ProcessorBase(ScreenManager screen) {
        super(screen);
    }

    /** Mirrors the graph left to right. */
    public void invert() {
        this.inverted = !this.inverted;
    }

    @Override
    public void paint(Control control, ChannelStrip strip, DataSource<?> data) {
        this.control = control;
    }

    /** Takes the scale of lines from the settings of the view. */
    public void applyRenderSettings(Object settings, float scale) {
        this.scale = scale > 0f ? scale : 1f;
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        super.setBounds(x, y, width, height);
        area.set(x, y, 0f, 0f, width, height);
    }

    /** The output level of the section for an input level, both in dB. */
    protected abstract float transfer(float inputDb);

    /** The value of a parameter of the section, or the fallback where it has none. */
    protected static float valueOf(Parameter<Float> parameter, float fallback) {
        final Float value = parameter == null ? null : parameter.getValue();
        return value == null ? fallback : value;
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        ctx.pushAlpha(parentAlpha);
        final float left = area.left + area.bounds.x;
        final float top = area.top + area.bounds.y;
        final float w = area.bounds.width;
        final float h = area.bounds.height;
        ctx.setColor(Colors.border);
        ctx.drawBorder(left, top, w, h, scale);
        if (control != null && w > 0f && h > 0f) {
            ctx.setColor(Colors.accent);
            float lastX = 0f, lastY = 0f;
            for (int i = 0; i <= SEGMENTS; i++) {
                final float in = MIN_DB - MIN_DB * i / SEGMENTS;
                final float out = Math.max(MIN_DB, Math.min(0f, transfer(in)));
                final float fx = (in - MIN_DB) / -MIN_DB;
                final float px = left + w * (inverted ? 1f - fx : fx);
                final float py = top + h * (1f - (out - MIN_DB) / -MIN_DB);
                if (i > 0) {
                    ctx.drawLine(lastX, lastY, px, py, 2f * scale);
                }
                lastX = px;
                lastY = py;
            }
        }
        ctx.popAlpha();
        super.draw(ctx, parentAlpha);
    }
}
