package lorviDex.playback;

import lorviDex.channel6.DataSource;
import lorviDex.help.HelpInfo;
import lorviDex.strips.ChannelStrip;

/**
 * Silences the meters of a mixer model, for example when the console stops sending them: every
 * meter point of every strip drops to the bottom of its scale. Families with meters outside the
 * strips silence those as well.
 */
public class Muter {
    protected final DataSource<?> context;

    public Muter(DataSource<?> context) {
        this.context = context;
    }

    /** Silences every meter of the model. */
    public void muteAll() {
        for (ChannelStrip strip : context.strips) {
            if (strip == null) {
                continue;
            }
            mute(strip.sendRouting);
            mute(strip.sendRoutingPost);
            mute(strip.returnRouting);
            mute(strip.returnRoutingPost);
            mute(strip.sendRouting2);
            mute(strip.returnRouting2);
            mute(strip.inputHelp);
            mute(strip.outputHelp);
        }
    }

    /** Drops one meter point to the bottom of its scale. */
    protected final void mute(HelpInfo meter) {
        if (meter != null) {
            meter.set(meter.floor);
        }
    }
}
