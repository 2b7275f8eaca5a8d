/*
 * Defines the "GatedReverb" effect, built by EffectSet at index 5. reset maps owner slots 0 to 10,
 * each once, to a two-way type choice, room size, liveness, initial delay, diffusion, density,
 * reflection count, feedback, high ratio and filter parameters. It uses the same keys and slot
 * order as EarlyRef; only the type choices and the room-size and delay bounds differ.
 */
package lorviDex.effects7;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.effects6.DelayLcrEffect;
import lorviDex.effects6.EffectBase;
import lorviDex.effects6.HallReverbEffect;
import lorviDex.effects6.MonoDelayModule;
import lorviDex.effects6.RevHDReverb;

/**
 * Unlike the other effects here, this class and getName3 are not final, so subclasses can
 * rename the effect while keeping this layout.
 */
public class GatedReverb extends EffectBase {

    public GatedReverb(EffectSet owner) {
        super(owner);
    }

    /**
     * reset is final even though the class is not, so a subclass cannot change which parameters
     * are registered.
     */
    @Override public final void reset() {
        // Only two types, each Choice passing 0 or 1 for both numeric arguments.
        addParam("type", owner.params[0].createChoice(new ChoiceParam("Type A/B", new Choice[] {
                new Choice("Type-A", 0, 0),
                new Choice("Type-B", 1, 1),
        })));
        // The integer bounds are 1 to 200, against EarlyRef's 0 to 127.
        addParam("roomSize", owner.params[1].create("Room Size", 0.1f, 20f, 1, 200, false, "", 0, 0.5f));
        addParam("liveness", owner.params[2].create("Liveness", 0f, 10f, 0, 10, false, "", 0, 0.5f));
        // Integer bounds are ten times the float bounds (10 to 5000 against 1 to 500), and the
        // last argument is 0.5 where EarlyRef passes 0.
        addParam("pDly", owner.params[3].create("Init Delay", 1f, 500f, 10, 5000, false, " ms", 1, 0.5f));
        addParam("diff", HallReverbEffect.diffusionParam(owner.params[4]));
        addParam("dens", DelayLcrEffect.levelParam(owner.params[5], "Density"));
        addParam("erNumber", owner.params[6].create("ER Number", 1f, 19f, 1, 19, false, "", 0, 0.5f));
        addParam("feedbackGain", MonoDelayModule.createFeedbackParam(owner.params[7], "Fbk Gain"));
        addParam("highRatio", RevHDReverb.createHighRatioParam(owner.params[8]));
        addParam("lc", RevHDReverb.createHpfParam(owner.params[9]));
        addParam("hi", RevHDReverb.createLpfParam(owner.params[10]));
    }

    @Override public String getName3() {
        return "GatedReverb";
    }

    @Override public final String getCategory() {
        return "Reverb";
    }

}
