package lorviDex.meter;

import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.widget.BaseWidget;

/** The plate behind a fader's meters: its bounds filled with one colour. */
public final class MeterBackground extends BaseWidget {
    private float color;

    public MeterBackground(ScreenManager screen) {
        super(screen);
    }

    /** The colour as a packed ABGR float. */
    public void setColor(float color) {
        this.color = color;
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        if (!visible || width <= 0.0f || height <= 0.0f) {
            return;
        }
        ctx.pushAlpha(parentAlpha);
        ctx.setColor(color);
        ctx.fillRect(x, y, width, height);
        ctx.popAlpha();
    }
}
