package lorviDex.curve;

import com.badlogic.gdx.utils.FloatArray;
import lorviDex.channel6.DataSource;
import lorviDex.control.Control;
import lorviDex.convert.Context;
import lorviDex.keyfilter.KeyFilter;
import lorviDex.param.ParameterListener;
import lorviDex.processor.ProcessorNode;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;
import lorviDex.switches.ToggleNode;
import lorviDex.theme.Colors;

/**
 * A compressor graph with the response of its key (side-chain) filter drawn over it: a shelf over
 * the audio range, with two handles that set its slope. The x axis runs in octaves above 20 Hz,
 * the y axis in dB.
 */
public abstract class CurveModel extends ToggleNode {
    /** The lowest frequency of the graph, in Hz. */
    protected static final float MIN_FREQ = 20f;
    /** The octaves the graph spans (20 Hz to about 20 kHz). */
    protected static final float OCTAVES = 10f;
    /** The dB shown above and below 0 dB. */
    protected static final float RANGE_DB = 24f;
    private static final int SEGMENTS = 48;

    /** Draws the curve again on every change of what it shows. */
    @SuppressWarnings("rawtypes")
    protected final ParameterListener listener = (value, source) -> refresh();
    /** The curve: x, y pairs. */
    protected final FloatArray path = new FloatArray();
    /** The handles: the low end and the high end of the slope. */
    protected final CurveShape.CurvePoint[] points = {new CurveShape.CurvePoint(), new CurveShape.CurvePoint()};

    protected ProcessorNode node;
    protected ChannelStrip strip;
    protected DataSource<?> source;
    /** The slope of the filter; null where the block has none. */
    protected KeyFilter.Slope valueParam;

    protected CurveModel(ScreenManager screen, boolean child) {
        super(screen, child);
    }

    @SuppressWarnings("unchecked")
    public void bind(ProcessorNode node, ChannelStrip strip, DataSource<?> source) {
        dropBinding();
        this.node = node;
        this.strip = strip;
        this.source = source;
        if (node instanceof KeyFilter) {
            valueParam = ((KeyFilter) node).getSlope();
            valueParam.addListener(listener);
        }
        refresh();
    }

    @Override
    public void paint(Control control, ChannelStrip strip, DataSource<?> data) {
        super.paint(control, strip, data);
        if (control instanceof ProcessorNode && control != node) {
            bind((ProcessorNode) control, strip, data);
        }
    }

    /** Builds the curve from the current values. */
    public abstract void refresh();

    /** A handle was dragged to x, y; the base moves the handle and draws again. */
    public void onPointMoved(int index, CurveShape.CurvePoint point, float x, float y, float dx, float dy) {
        point.set(x, y);
        refresh();
    }

    /** A shelf that falls by the slope, in dB per octave, below the corner frequency. */
    protected void drawLowShelf(FloatArray path, float slope, float freq) {
        final float corner = octaveOf(freq);
        path.clear();
        for (int i = 0; i <= SEGMENTS; i++) {
            final float x = OCTAVES * i / SEGMENTS;
            path.add(x, x < corner ? slope * (x - corner) : 0f);
        }
        points[0].set(0f, slope * -corner);
        points[1].set(corner, 0f);
    }

    /** A shelf that falls by the slope, in dB per octave, above the corner frequency. */
    protected void drawHighShelf(FloatArray path, float slope, float freq) {
        final float corner = octaveOf(freq);
        path.clear();
        for (int i = 0; i <= SEGMENTS; i++) {
            final float x = OCTAVES * i / SEGMENTS;
            path.add(x, x > corner ? -slope * (x - corner) : 0f);
        }
        points[0].set(corner, 0f);
        points[1].set(OCTAVES, -slope * (OCTAVES - corner));
    }

    /** Sets the slope to k, kept within the slope's scale. */
    protected void applySlope(float k, Context scale) {
        if (valueParam == null || Float.isNaN(k) || Float.isInfinite(k)) {
            return;
        }
        valueParam.changeValue(scale == null ? k : scale.clamp(k), this);
    }

    private static float octaveOf(float freq) {
        if (freq <= MIN_FREQ) {
            return 0f;
        }
        return Math.min(OCTAVES, (float) (Math.log(freq / MIN_FREQ) / Math.log(2)));
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        super.draw(ctx, parentAlpha);
        final float w = area.bounds.width;
        final float h = area.bounds.height;
        if (path.size < 4 || w <= 0f || h <= 0f) {
            return;
        }
        final float left = area.left + area.bounds.x;
        final float top = area.top + area.bounds.y;
        ctx.pushAlpha(parentAlpha);
        ctx.setColor(Colors.accent);
        for (int i = 2; i + 1 < path.size; i += 2) {
            ctx.drawLine(left + w * path.get(i - 2) / OCTAVES, top + h * yOf(path.get(i - 1)),
                    left + w * path.get(i) / OCTAVES, top + h * yOf(path.get(i + 1)), scale);
        }
        ctx.popAlpha();
    }

    private static float yOf(float db) {
        final float clamped = Math.max(-RANGE_DB, Math.min(RANGE_DB, db));
        return 0.5f - clamped / (2f * RANGE_DB);
    }

    @SuppressWarnings("unchecked")
    private void dropBinding() {
        if (valueParam != null) {
            valueParam.removeListener(listener);
            valueParam = null;
        }
        node = null;
    }

    @Override
    public void dispose() {
        super.dispose();
        dropBinding();
    }
}
