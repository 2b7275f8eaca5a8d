package lorviDex.pan;

import lorviDex.param.Parameter;
import lorviDex.preset.FaderSettings;
import lorviDex.screen.ScreenManager;
import lorviDex.sliders.SliderWidget;
import lorviDex.strips.ChannelStrip;

/**
 * The pan slider of a strip in the mixing view: the pan of the send the row shows, or the strip's
 * own pan on its own row.
 */
public class PanWidget extends SliderWidget {
    public PanWidget(ScreenManager context) {
        super(context);
    }

    public final void setSliderSettings(FaderSettings settings) {
        this.setFineScale(settings != null && settings.getRatio() < 1f);
    }

    /**
     * @param level the level of the send the row shows (not shown here)
     * @param pan   the pan of that send, or null on the strip's own row
     */
    public final void update(Parameter<Float> level, Parameter<Float> pan, ChannelStrip strip) {
        if (pan != null) {
            this.bind(pan);
        } else {
            this.bind(strip != null && strip.main != null ? strip.main.pan : null);
        }
    }
}
