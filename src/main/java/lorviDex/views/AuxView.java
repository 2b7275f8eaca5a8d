package lorviDex.views;

import lorviDex.knob.KnobWidget;
import lorviDex.screen.ScreenManager;

/**
 * The controls of an auxiliary effect such as a delay.
 */
public class AuxView extends EffectView {

    public final ChoiceSelector activeSelector;
    public final ChoiceSelector modeSelector;
    public final KnobWidget mixKnob;
    public final KnobWidget gainKnob;
    public final KnobWidget timeKnob;
    public final KnobWidget feedbackKnob;
    public final KnobWidget toneKnob;
    public final KnobWidget lowCutKnob;
    public final KnobWidget highCutKnob;
    public final KnobWidget spreadKnob;

    public AuxView(ScreenManager context) {
        super(context);
        activeSelector = selector("On");
        modeSelector = selector("Mode");
        mixKnob = knob("Mix");
        gainKnob = knob("Gain");
        timeKnob = knob("Time");
        feedbackKnob = knob("Feedback");
        toneKnob = knob("Tone");
        lowCutKnob = knob("Low Cut");
        highCutKnob = knob("High Cut");
        spreadKnob = knob("Spread");
    }
}
