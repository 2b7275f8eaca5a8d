package lorviDex.controls.frequency;

import lorviDex.knob.KnobWidget;
import lorviDex.screen.ScreenManager;

/**
 * A knob for a frequency, labelled as such.
 */
public class FrequencyWidget extends KnobWidget {

    public FrequencyWidget(ScreenManager context) {
        super(context);
        setLabel("Frequency");
    }
}
