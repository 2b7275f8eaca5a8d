package lorviDex.meters;

import com.badlogic.gdx.graphics.Color;

import lorviDex.bus.Bus;
import lorviDex.element.Element;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;

/**
 * A gain reduction meter: a bar that grows down from the top with the reduction the reading
 * reports, up to 30 dB.
 */
public class BusWidget extends Element {
    private static final float RANGE_DB = 30f;
    private Bus bus;

    public BusWidget(ScreenManager context) {
        super(context);
    }

    /** The reading shown; null shows an empty meter. */
    public final void setBus(Bus bus) {
        this.bus = bus;
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        if (!this.isVisible()) {
            return;
        }
        ctx.setColor(Color.DARK_GRAY);
        ctx.fillRect(this.x, this.y, this.width, this.height);
        if (this.bus == null) {
            return;
        }
        final float fraction = Math.max(0f, Math.min(1f, Math.abs(this.bus.getDb()) / RANGE_DB));
        ctx.setColor(Color.ORANGE);
        ctx.fillRect(this.x, this.y, this.width, this.height * fraction);
    }
}
