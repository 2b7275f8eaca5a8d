package lorviDex.meter;

import com.badlogic.gdx.graphics.Color;

import lorviDex.help.HelpInfo;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.widget.BaseWidget;

/**
 * Level meters of a strip, drawn side by side from the bottom up: input and output level, and the
 * left and right peak (such as gain reduction) of the strip's controls. Without any meter source
 * it draws one bar of a level set directly, from 0 (empty) to 1 (full).
 */
public class MeterWidget extends BaseWidget {
    /** dB shown at the bottom and at the top of a meter. */
    private static final float MIN_DB = -60f, MAX_DB = 10f;
    private static final float GAP = 2f;

    public final Meter inputLevel = new Meter();
    public final Meter outputLevel = new Meter();
    public final Meter leftPeak = new Meter();
    public final Meter rightPeak = new Meter();
    private float level;

    public MeterWidget(ScreenManager context) {
        super(context);
    }

    /** The level of the single bar, 0 to 1. */
    public final void setLevel(float level) {
        this.level = Math.max(0f, Math.min(1f, level));
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        if (!this.isVisible()) {
            return;
        }
        this.render(ctx, parentAlpha);
        super.draw(ctx, parentAlpha);
    }

    /** Draws the bars. */
    public void render(Settings ctx, float parentAlpha) {
        final Meter[] meters = {this.inputLevel, this.outputLevel, this.leftPeak, this.rightPeak};
        int count = 0;
        for (Meter meter : meters) {
            if (meter.isActive()) {
                count++;
            }
        }
        if (count == 0) {
            this.bar(ctx, this.x, this.width, this.level, Color.GREEN);
            return;
        }
        final float barWidth = (this.width - GAP * (count - 1)) / count;
        float left = this.x;
        for (Meter meter : meters) {
            if (meter.isActive()) {
                final boolean peak = meter == this.leftPeak || meter == this.rightPeak;
                this.bar(ctx, left, barWidth, meter.fraction(), peak ? Color.ORANGE : Color.GREEN);
                left += barWidth + GAP;
            }
        }
    }

    private void bar(Settings ctx, float left, float barWidth, float fraction, Color color) {
        ctx.setColor(Color.DARK_GRAY);
        ctx.fillRect(left, this.y, barWidth, this.height);
        ctx.setColor(color);
        ctx.fillRect(left, this.y + this.height * (1f - fraction), barWidth, this.height * fraction);
    }

    /** One meter: the reading (in dB) it shows, or none. */
    public static final class Meter {
        private HelpInfo source;
        private boolean enabled = true;

        public void setLevel(HelpInfo source) {
            this.source = source;
            this.enabled = source != null;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        /** Whether the meter is shown: it is enabled and has a reading. */
        public boolean isActive() {
            return this.enabled && this.source != null;
        }

        /** The reading as part of the meter's height, 0 to 1. */
        float fraction() {
            final float db = this.source.getShown();
            return Math.max(0f, Math.min(1f, (db - MIN_DB) / (MAX_DB - MIN_DB)));
        }
    }
}
