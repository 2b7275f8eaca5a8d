package lorviDex.views;

import lorviDex.knob.KnobWidget;
import lorviDex.screen.ScreenManager;

/**
 * The controls of a modulation insert effect.
 */
public class InsertView extends EffectView {

    public final ChoiceSelector activeSelector;
    public final ChoiceSelector modeSelector;
    public final ChoiceSelector syncSelector;
    public final ChoiceSelector stereoSelector;
    public final ChoiceSelector invertSelector;
    public final KnobWidget levelKnob;
    public final KnobWidget gainKnob;
    public final KnobWidget rateKnob;
    public final KnobWidget depthKnob;
    public final KnobWidget delayKnob;
    public final KnobWidget phaseKnob;
    public final KnobWidget feedbackKnob;
    public final KnobWidget widthKnob;
    public final KnobWidget waveformSelector;
    public final KnobWidget lowCutKnob;
    public final KnobWidget highCutKnob;

    public InsertView(ScreenManager context) {
        super(context);
        activeSelector = selector("On");
        modeSelector = selector("Mode");
        syncSelector = selector("Sync");
        stereoSelector = selector("Stereo");
        invertSelector = selector("Invert");
        levelKnob = knob("Level");
        gainKnob = knob("Gain");
        rateKnob = knob("Rate");
        depthKnob = knob("Depth");
        delayKnob = knob("Delay");
        phaseKnob = knob("Phase");
        feedbackKnob = knob("Feedback");
        widthKnob = knob("Width");
        waveformSelector = knob("Wave");
        lowCutKnob = knob("Low Cut");
        highCutKnob = knob("High Cut");
    }
}
