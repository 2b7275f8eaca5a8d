package lorviDex.filters;

import lorviDex.band.FilterNode;
import lorviDex.channel6.DataSource;
import lorviDex.control.BandShape;
import lorviDex.panel.BasePanel;
import lorviDex.param.Parameter;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;
import lorviDex.theme.Colors;

/**
 * The response of an EQ over frequency, from 20 Hz to 20 kHz (logarithmic) and from -{@link
 * #RANGE_DB} to +{@link #RANGE_DB} dB. Each band adds a bell around its frequency whose width
 * follows its Q.
 */
abstract class EqGraph extends BasePanel<BandShape> {
    static final float RANGE_DB = 18f;
    private static final float MIN_HZ = 20f, MAX_HZ = 20000f;
    private static final int SEGMENTS = 96;

    protected BandShape shape;

    EqGraph(ScreenManager screen) {
        super(screen);
    }

    /** The EQ to show for the strip; the painted one by default. */
    protected BandShape shapeFor(BandShape painted, ChannelStrip strip) {
        return painted;
    }

    @Override
    public void paint(BandShape control, ChannelStrip strip, DataSource<?> data) {
        this.shape = shapeFor(control, strip);
    }

    static float valueOf(Parameter<Float> parameter, float fallback) {
        final Float value = parameter == null ? null : parameter.getValue();
        return value == null ? fallback : value;
    }

    /** The gain in dB of the EQ at a frequency. */
    protected float responseAt(float hz) {
        float db = 0f;
        final FilterNode[] bands = shape == null ? null : shape.getBands();
        if (bands == null) {
            return 0f;
        }
        for (FilterNode band : bands) {
            if (band == null) {
                continue;
            }
            final float gain = valueOf(band.getGain(), 0f);
            final float f0 = valueOf(band.getFrequency(), 1000f);
            final float q = Math.max(0.1f, valueOf(band.getQ(), 1f));
            if (gain == 0f || f0 <= 0f) {
                continue;
            }
            final double octaves = Math.log(hz / f0) / Math.log(2.0);
            db += (float) (gain * Math.exp(-(octaves * q) * (octaves * q)));
        }
        return db;
    }

    static float hzAt(float fraction) {
        return (float) (MIN_HZ * Math.pow(MAX_HZ / MIN_HZ, fraction));
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        ctx.pushAlpha(parentAlpha);
        ctx.setColor(Colors.border);
        ctx.drawBorder(x, y, width, height, 1f);
        ctx.drawLine(x, y + height / 2f, x + width, y + height / 2f, 1f);
        if (shape != null && width > 0f && height > 0f) {
            ctx.setColor(Colors.accent);
            drawResponse(ctx);
        }
        ctx.popAlpha();
        super.draw(ctx, parentAlpha);
    }

    /** Draws the response as a line; a graphic EQ draws bars instead. */
    protected void drawResponse(Settings ctx) {
        float lastX = 0f, lastY = 0f;
        for (int i = 0; i <= SEGMENTS; i++) {
            final float fraction = (float) i / SEGMENTS;
            final float px = x + width * fraction;
            final float py = yOf(responseAt(hzAt(fraction)));
            if (i > 0) {
                ctx.drawLine(lastX, lastY, px, py, 2f);
            }
            lastX = px;
            lastY = py;
        }
    }

    /** The screen y of a gain in dB. */
    protected final float yOf(float db) {
        final float clamped = Math.max(-RANGE_DB, Math.min(RANGE_DB, db));
        return y + height * (0.5f - clamped / (2f * RANGE_DB));
    }
}
