package lorviDex.views;

import lorviDex.knob.KnobWidget;
import lorviDex.screen.ScreenManager;

/**
 * The controls of a gate effect, with left and right delay lines.
 */
public class GateView extends EffectView {

    public final ChoiceSelector activeSelector;
    public final ChoiceSelector modeSelector;
    public final KnobWidget thresholdKnob;
    public final KnobWidget rangeKnob;
    public final KnobWidget attackKnob;
    public final KnobWidget holdKnob;
    public final KnobWidget releaseKnob;
    public final KnobWidget frequencyKnob;
    public final KnobWidget lowCutKnob;
    public final KnobWidget highCutKnob;
    public final KnobWidget leftGainKnob;
    public final KnobWidget rightGainKnob;
    public final KnobWidget leftDelayKnob;
    public final KnobWidget rightDelayKnob;
    public final KnobWidget leftFeedbackKnob;
    public final KnobWidget rightFeedbackKnob;

    public GateView(ScreenManager context) {
        super(context);
        activeSelector = selector("On");
        modeSelector = selector("Mode");
        thresholdKnob = knob("Threshold");
        rangeKnob = knob("Range");
        attackKnob = knob("Attack");
        holdKnob = knob("Hold");
        releaseKnob = knob("Release");
        frequencyKnob = knob("Frequency");
        lowCutKnob = knob("Low Cut");
        highCutKnob = knob("High Cut");
        leftGainKnob = knob("L Gain");
        rightGainKnob = knob("R Gain");
        leftDelayKnob = knob("L Delay");
        rightDelayKnob = knob("R Delay");
        leftFeedbackKnob = knob("L Feedback");
        rightFeedbackKnob = knob("R Feedback");
    }
}
