package lorviDex.eq;

import lorviDex.audio.Sink;
import lorviDex.band.BandController;
import lorviDex.band.Bone;
import lorviDex.band.FilterNode;
import lorviDex.band.Viewport;
import lorviDex.control.BandShape;
import lorviDex.element.Element;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.theme.Colors;

import java.util.function.IntConsumer;

/**
 * A small view of the response of a strip's EQ: the bands' curves added up and drawn over the
 * standard view (20 Hz to 20 kHz, -15 to +15 dB). A tap hands {@link #page} to
 * {@link #onPageSelected}, which opens the EQ of that strip.
 */
public class EqGraph extends Element {
    private final Viewport viewport = Viewport.standard();
    private final Sink sink;
    private final float[] sum;
    private final float[] band;
    private BandShape shape;
    private BandController curve;

    /** The number a tap passes on: the position of the strip the graph shows. */
    public int page;
    /** Told of a tap with {@link #page}; may be null. */
    public IntConsumer onPageSelected;

    /**
     * @param points the number of frequencies the curve is drawn through
     */
    public EqGraph(ScreenManager screen, int points) {
        super(screen);
        this.sink = Sink.logarithmic(Math.max(2, points), this.viewport.getFrequencyAxis().min,
                this.viewport.getFrequencyAxis().max);
        this.sum = new float[this.sink.size()];
        this.band = new float[this.sink.size()];
    }

    /**
     * Shows the EQ; curve works out the bands' responses (the EQ's own when null). A null EQ
     * disables the graph.
     */
    public void setData(BandShape shape, BandController curve) {
        this.shape = shape;
        this.curve = curve != null ? curve : shape;
        this.setEnabled(shape != null);
    }

    /** Adds up the responses of the bands that are switched in; false without an EQ. */
    private boolean computeResponse() {
        if (this.shape == null) {
            return false;
        }
        this.sink.flat(this.sum);
        final FilterNode[] bands = this.shape.getBands();
        if (bands == null) {
            return true;
        }
        for (int i = 0; i < bands.length; i++) {
            final Bone bone = bands[i];
            if (bone == null) {
                continue;
            }
            this.sink.flat(this.band);
            if (this.curve.processBlock(this.sink, this.band, bone, i, false)) {
                for (int j = 0; j < this.sum.length; j++) {
                    this.sum[j] += this.band[j];
                }
            }
        }
        return true;
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        if (this.width <= 0f || this.height <= 0f) {
            return;
        }
        ctx.pushAlpha(parentAlpha * (this.enabled ? 1f : 0.4f));
        ctx.setColor(Colors.border);
        ctx.drawLine(this.x, this.y + this.height * 0.5f, this.x + this.width, this.y + this.height * 0.5f, 1f);
        if (this.computeResponse()) {
            // An EQ that is switched off is drawn in the disabled colour.
            final boolean on = this.shape.getEnabled() == null
                    || Boolean.TRUE.equals(this.shape.getEnabled().getValue());
            ctx.setColor(on ? Colors.accent : Colors.disabled);
            final Viewport.Axis levels = this.viewport.getLevelAxis();
            final Viewport.Axis frequencies = this.viewport.getFrequencyAxis();
            float lastX = 0f, lastY = 0f;
            for (int i = 0; i < this.sum.length; i++) {
                final float px = this.x + this.width * frequencies.map(this.sink.frequency(i));
                final float level = Math.max(levels.min, Math.min(levels.max, this.sum[i]));
                final float py = this.y + this.height * (1f - levels.map(level));
                if (i > 0) {
                    ctx.drawLine(lastX, lastY, px, py, 2f);
                }
                lastX = px;
                lastY = py;
            }
        }
        ctx.popAlpha();
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        return this.enabled && this.onPageSelected != null;
    }

    @Override
    public void touchUp(float x, float y, int pointer) {
        if (this.onPageSelected != null) {
            this.onPageSelected.accept(this.page);
        }
    }
}
