package lorviDex.overlay;

import lorviDex.bus.Bus;
import lorviDex.control.Control;
import lorviDex.processor.ProcessorBase;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.theme.Colors;

/**
 * The timeline of a dynamics section: its gain reduction over the last frames, drawn from right
 * (now) to left over the section's graph, 0 dB at the top down to {@link #RANGE_DB} at the bottom.
 */
public class OverlayWidget extends Overlay {
    private static final int SAMPLES = 120;
    private static final float RANGE_DB = 24f;

    private final float[] history = new float[SAMPLES];
    private int next;
    private Control control;

    /** The layer is placed over the graph by the panel that holds both. */
    public OverlayWidget(ScreenManager screen, ProcessorBase graph) {
        super(screen);
    }

    @Override
    public void setControl(Control control) {
        if (this.control != control) {
            java.util.Arrays.fill(history, 0f);
        }
        this.control = control;
    }

    /** Takes the current gain reduction into the timeline. */
    private void sample() {
        final Bus reduction = control == null ? null : control.gainReduction;
        final float db = reduction == null ? 0f : Math.abs(reduction.getLevel());
        history[next] = Math.min(RANGE_DB, db);
        next = (next + 1) % SAMPLES;
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        if (control == null || width <= 0f || height <= 0f) {
            return;
        }
        sample();
        ctx.pushAlpha(parentAlpha * 0.8f);
        ctx.setColor(Colors.text);
        final float step = width / (SAMPLES - 1);
        float lastX = 0f, lastY = 0f;
        for (int i = 0; i < SAMPLES; i++) {
            final float value = history[(next + i) % SAMPLES];
            final float px = x + i * step;
            final float py = y + height * (value / RANGE_DB);
            if (i > 0) {
                ctx.drawLine(lastX, lastY, px, py, 1.5f);
            }
            lastX = px;
            lastY = py;
        }
        ctx.popAlpha();
    }
}
