package lorviDex.views;

import lorviDex.knob.KnobWidget;
import lorviDex.screen.ScreenManager;

/**
 * The controls of a dynamics effect.
 */
public class DynamicsView extends EffectView {

    public final ChoiceSelector activeSelector;
    public final ChoiceSelector modeSelector;
    public final ChoiceSelector sidechainSelector;
    public final KnobWidget gainKnob;
    public final KnobWidget thresholdKnob;
    public final KnobWidget ratioKnob;
    public final KnobWidget attackKnob;
    public final KnobWidget releaseKnob;
    public final KnobWidget holdKnob;
    public final KnobWidget kneeKnob;
    public final KnobWidget makeupKnob;
    public final KnobWidget lowCutKnob;
    public final KnobWidget highCutKnob;
    public final KnobWidget outputGainKnob;

    public DynamicsView(ScreenManager context) {
        super(context);
        activeSelector = selector("On");
        modeSelector = selector("Mode");
        sidechainSelector = selector("Sidechain");
        gainKnob = knob("Gain");
        thresholdKnob = knob("Threshold");
        ratioKnob = knob("Ratio");
        attackKnob = knob("Attack");
        releaseKnob = knob("Release");
        holdKnob = knob("Hold");
        kneeKnob = knob("Knee");
        makeupKnob = knob("Makeup");
        lowCutKnob = knob("Low Cut");
        highCutKnob = knob("High Cut");
        outputGainKnob = knob("Output");
    }
}
