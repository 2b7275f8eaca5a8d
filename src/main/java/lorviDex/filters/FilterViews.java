package lorviDex.filters;

import lorviDex.band.DeviceSet;
import lorviDex.band.FilterNode;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;
import lorviDex.util.Registry;

/**
 * The expanded editors of a strip's EQ, by EQ type.
 */
public final class FilterViews {

    private FilterViews() {
    }

    /** A graphic EQ: one bar per band, up or down by the band's gain. */
    public static class GraphicEqView extends EqView {

        public GraphicEqView(ScreenManager screen, Registry.Factory<DeviceSet, ChannelStrip> devices) {
            super(screen, devices);
        }

        @Override
        protected void drawResponse(Settings ctx) {
            final FilterNode[] bands = shape.getBands();
            if (bands == null || bands.length == 0) {
                return;
            }
            final float barWidth = width / bands.length;
            final float zero = yOf(0f);
            for (int i = 0; i < bands.length; i++) {
                final float gain = bands[i] == null ? 0f : valueOf(bands[i].getGain(), 0f);
                final float top = yOf(gain);
                ctx.fillRect(x + i * barWidth + 1f, Math.min(top, zero), Math.max(1f, barWidth - 2f),
                        Math.max(1f, Math.abs(zero - top)));
            }
        }
    }

    /** A parametric EQ: the response curve of its bands. */
    public static class ParametricEqView extends EqView {

        public ParametricEqView(ScreenManager screen, Registry.Factory<DeviceSet, ChannelStrip> devices) {
            super(screen, devices);
        }
    }
}
