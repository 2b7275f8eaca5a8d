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
import lorviDex.ui.Dimens;

/**
 * The response of an EQ over frequency, from 20 Hz to 20 kHz (logarithmic) and from -{@link
 * #RANGE_DB} to +{@link #RANGE_DB} dB. Each band adds a bell around its frequency whose width
 * follows its Q. A band with frequency and gain shows a point there; dragging the point moves the
 * band's frequency and gain.
 */
abstract class EqGraph extends BasePanel<BandShape> {
    static final float RANGE_DB = 18f;
    private static final float MIN_HZ = 20f, MAX_HZ = 20000f;
    private static final int SEGMENTS = 96;

    protected BandShape shape;
    /** The band whose point a touch holds, or null. */
    private FilterNode held;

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

    /** The value as it is shown (dB, Hz): the stored value through the parameter's range, where it has one. */
    static float valueOf(Parameter<Float> parameter, float fallback) {
        final Float value = parameter == null ? null : parameter.getValue();
        if (value == null) {
            return fallback;
        }
        return parameter.getContext() == null ? value : parameter.getContext().toBase(value);
    }

    /** Sets a value as it is shown, through the parameter's range where it has one. */
    private void setShown(Parameter<Float> parameter, float shown) {
        final lorviDex.convert.Context range = parameter.getContext();
        parameter.setValue(range == null ? shown : range.clamp(range.fromBase(shown)), this);
    }

    /** Whether the band shows a point that can be dragged. */
    private static boolean movable(FilterNode band) {
        return band != null && band.getGain() != null && band.getFrequency() != null;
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

    /** The screen x of a frequency. */
    protected final float xOf(float hz) {
        final double fraction = Math.log(Math.max(MIN_HZ, Math.min(MAX_HZ, hz)) / MIN_HZ) / Math.log(MAX_HZ / MIN_HZ);
        return x + width * (float) fraction;
    }

    /** Takes the band whose point lies nearest to the touch (x and y within the graph). */
    @Override
    public boolean touchDown(float px, float py, int pointer) {
        this.held = null;
        final FilterNode[] bands = shape == null ? null : shape.getBands();
        float nearest = Float.MAX_VALUE;
        for (int i = 0; bands != null && i < bands.length; i++) {
            if (!movable(bands[i])) {
                continue;
            }
            final float dx = xOf(valueOf(bands[i].getFrequency(), 1000f)) - (x + px);
            final float dy = yOf(valueOf(bands[i].getGain(), 0f)) - (y + py);
            if (dx * dx + dy * dy < nearest) {
                nearest = dx * dx + dy * dy;
                this.held = bands[i];
            }
        }
        return this.held != null;
    }

    /** Moves the held band to the touch: its frequency across, its gain up and down. */
    @Override
    public void touchDragged(float px, float py) {
        if (this.held == null || width <= 0f || height <= 0f) {
            return;
        }
        setShown(this.held.getFrequency(), hzAt(Math.max(0f, Math.min(1f, px / width))));
        setShown(this.held.getGain(), (0.5f - Math.max(0f, Math.min(1f, py / height))) * 2f * RANGE_DB);
    }

    @Override
    public void touchUp(float px, float py, int pointer) {
        this.held = null;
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
            drawPoints(ctx);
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

    /** A point at the frequency and gain of each band that has both. */
    protected void drawPoints(Settings ctx) {
        final FilterNode[] bands = shape.getBands();
        final float size = Dimens.buttonHeight / 4f;
        for (int i = 0; bands != null && i < bands.length; i++) {
            if (movable(bands[i])) {
                ctx.fillRect(xOf(valueOf(bands[i].getFrequency(), 1000f)) - size / 2f,
                        yOf(valueOf(bands[i].getGain(), 0f)) - size / 2f, size, size);
            }
        }
    }

    /** The screen y of a gain in dB. */
    protected final float yOf(float db) {
        final float clamped = Math.max(-RANGE_DB, Math.min(RANGE_DB, db));
        return y + height * (0.5f - clamped / (2f * RANGE_DB));
    }
}
