package lorviDex.knob;

import lorviDex.screen.ScreenManager;

/**
 * A knob whose subclasses decide how the drag maps onto the value, such as in steps or along a
 * curve.
 */
public class ValueKnob extends KnobWidget {

    public ValueKnob(ScreenManager context) {
        super(context);
    }
}
