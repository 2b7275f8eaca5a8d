package lorviDex.views;

import lorviDex.knob.KnobWidget;
import lorviDex.screen.ScreenManager;

/**
 * The controls of a send effect such as a reverb or a delay.
 */
public class SendView extends EffectView {

    public final ChoiceSelector activeSelector;
    public final ChoiceSelector gainSelector;
    public final ChoiceSelector modeSelector;
    public final ChoiceSelector syncSelector;
    public final ChoiceSelector stereoSelector;
    public final KnobWidget levelKnob;
    public final KnobWidget timeKnob;
    public final KnobWidget feedbackKnob;
    public final KnobWidget lowCutKnob;
    public final KnobWidget highCutKnob;
    public final KnobWidget spreadKnob;
    public final KnobWidget diffusionKnob;
    public final KnobWidget rateKnob;
    public final KnobWidget depthKnob;
    public final KnobWidget delayKnob;
    public final KnobWidget dampingKnob;
    public final KnobWidget widthKnob;

    public SendView(ScreenManager context) {
        super(context);
        activeSelector = selector("On");
        gainSelector = selector("Gain");
        modeSelector = selector("Mode");
        syncSelector = selector("Sync");
        stereoSelector = selector("Stereo");
        levelKnob = knob("Level");
        timeKnob = knob("Time");
        feedbackKnob = knob("Feedback");
        lowCutKnob = knob("Low Cut");
        highCutKnob = knob("High Cut");
        spreadKnob = knob("Spread");
        diffusionKnob = knob("Diffusion");
        rateKnob = knob("Rate");
        depthKnob = knob("Depth");
        delayKnob = knob("Delay");
        dampingKnob = knob("Damping");
        widthKnob = knob("Width");
    }
}
