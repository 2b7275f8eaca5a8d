package lorviDex.meter;

import lorviDex.meters.LevelMeter;
import lorviDex.screen.BaseScreen;
import lorviDex.screen.ScreenManager;
import lorviDex.state.GameState;
import lorviDex.strips.ChannelStrip;
import lorviDex.widget.BaseWidget;

/**
 * The meters screen of the SQ mixers: the input and output meters of every strip of the mixer,
 * side by side in strip order.
 */
public final class MeterModule extends BaseScreen {
    private MeterRow row;

    public MeterModule(GameState<?> state) {
        super(state, 51);
    }

    @Override
    public void onShow() {
        screen.setTitle("Meters");
        row = new MeterRow(screen, dataSource == null ? new ChannelStrip[0] : dataSource.strips);
        screen.setContent(row);
    }

    @Override
    public void onHide() {
        if (row != null) {
            row.unbindAll();
            row = null;
        }
    }

    /** One level meter per strip, in equal columns over the whole width. */
    private static final class MeterRow extends BaseWidget {
        private final LevelMeter[] meters;

        MeterRow(ScreenManager screen, ChannelStrip[] strips) {
            super(screen);
            meters = new LevelMeter[strips.length];
            for (int i = 0; i < strips.length; i++) {
                meters[i] = addChild(new LevelMeter(screen));
                meters[i].bind(strips[i]);
            }
        }

        void unbindAll() {
            for (LevelMeter meter : meters) {
                meter.bind(null);
            }
        }

        @Override
        public void layoutContent(float x, float y, float width, float height) {
            if (meters.length == 0) {
                return;
            }
            final float column = width / meters.length;
            for (int i = 0; i < meters.length; i++) {
                meters[i].setBounds(x + column * i, y, column, height);
            }
        }
    }
}
