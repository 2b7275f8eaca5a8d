package lorviDex.views;

import lorviDex.knob.KnobWidget;
import lorviDex.screen.ScreenManager;

/**
 * The controls of a bus equaliser effect.
 */
public class BusView extends EffectView {

    public final ChoiceSelector activeSelector;
    public final ChoiceSelector modeSelector;
    public final KnobWidget lowGainKnob;
    public final KnobWidget lowFrequencyKnob;
    public final KnobWidget midGainKnob;
    public final KnobWidget midFrequencyKnob;
    public final KnobWidget highGainKnob;
    public final KnobWidget highFrequencyKnob;
    public final KnobWidget widthKnob;

    public BusView(ScreenManager context) {
        super(context);
        activeSelector = selector("On");
        modeSelector = selector("Mode");
        lowGainKnob = knob("Low Gain");
        lowFrequencyKnob = knob("Low Freq");
        midGainKnob = knob("Mid Gain");
        midFrequencyKnob = knob("Mid Freq");
        highGainKnob = knob("High Gain");
        highFrequencyKnob = knob("High Freq");
        widthKnob = knob("Width");
    }
}
