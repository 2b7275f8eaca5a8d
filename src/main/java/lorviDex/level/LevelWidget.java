package lorviDex.level;

import lorviDex.preset.FaderSettings;
import lorviDex.screen.ScreenManager;
import lorviDex.sliders.SliderWidget;

/**
 * A level slider of a strip in the mixing view; it drags finely when the mixer's slider settings
 * slow the drag down.
 */
public class LevelWidget extends SliderWidget {
    public LevelWidget(ScreenManager context) {
        super(context);
    }

    public final void setSliderSettings(FaderSettings settings) {
        this.setFineScale(settings != null && settings.getRatio() < 1f);
    }
}
