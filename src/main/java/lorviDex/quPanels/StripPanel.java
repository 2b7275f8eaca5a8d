package lorviDex.quPanels;

import lorviDex.screen.ScreenManager;

/**
 * The strip module of a Qu channel in the mixing view: like the basic module, with the meters of
 * the strip's sends shown as well.
 */
public final class StripPanel extends BasicPanel {

    public StripPanel(ScreenManager screen) {
        super(screen);
        meter.leftPeak.setEnabled(true);
        meter.rightPeak.setEnabled(true);
    }

    @Override
    public void bind(lorviDex.strips.ChannelStrip strip, lorviDex.channel6.DataSource<?> source) {
        super.bind(strip, source);
        meter.leftPeak.setLevel(strip == null ? null : strip.sendRouting);
        meter.rightPeak.setLevel(strip == null ? null : strip.returnRouting);
    }
}
