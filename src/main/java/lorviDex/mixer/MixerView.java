package lorviDex.mixer;

import lorviDex.channel6.DataSource;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;
import lorviDex.widget.BaseWidget;

/**
 * The view of one mixer channel in a custom layout: it shows the strip it is bound to.
 */
public abstract class MixerView extends BaseWidget {
    protected MixerView(ScreenManager context) {
        super(context);
    }

    /**
     * Shows a strip of a mixer.
     *
     * @param sofIndex the mix whose sends the view shows on its fader, or -1 for the strip itself
     */
    public abstract void bindChannel(ChannelStrip strip, DataSource<?> source, int sofIndex);

    /** Lets go of the strip shown. */
    public abstract void clear();
}
