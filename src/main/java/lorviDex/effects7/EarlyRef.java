/*
 * Defines the "EarlyRef" reverb, built by EffectSet at index 4. reset maps owner slots 0 to 10,
 * each used exactly once, to a six-way type choice, room, liveness, initial delay, diffusion,
 * density, reflection count, feedback and filter parameters. GatedReverb uses the same keys and
 * slot mapping but a two-way type and different room and delay bounds.
 */
package lorviDex.effects7;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.effects6.DelayLcrEffect;
import lorviDex.effects6.EffectBase;
import lorviDex.effects6.HallReverbEffect;
import lorviDex.effects6.MonoDelayModule;
import lorviDex.effects6.RevHDReverb;

public final class EarlyRef extends EffectBase {

    public EarlyRef(EffectSet owner) {
        super(owner);
    }

    /**
     * Like DelayReverb, this does not call super.reset(); only the parameters below are
     * registered.
     */
    @Override public final void reset() {
        // Each Choice passes its own position, 0 to 5, for both numeric arguments.
        addParam("type", owner.params[0].createChoice(new ChoiceParam("Type", new Choice[] {
                new Choice("S-Hall", 0, 0),
                new Choice("L-Hall", 1, 1),
                new Choice("Random", 2, 2),
                new Choice("Reverse", 3, 3),
                new Choice("Plate", 4, 4),
                new Choice("Spring", 5, 5),
        })));
        // The integer bounds are 0 to 127 here; GatedReverb uses 1 to 200 for the same float
        // range.
        addParam("roomSize", owner.params[1].create("Room Size", 0.1f, 20f, 0, 127, false, "", 0, 0.5f));
        addParam("liveness", owner.params[2].create("Liveness", 0f, 10f, 0, 10, false, "", 0, 0.5f));
        // Float bounds 0.1 to 500 with integer bounds 10 to 500; GatedReverb's Init Delay uses 1
        // to 500 and 10 to 5000.
        addParam("pDly", owner.params[3].create("Init Delay", 0.1f, 500f, 10, 500, false, " ms", 1, 0));
        addParam("diff", HallReverbEffect.diffusionParam(owner.params[4]));
        addParam("dens", DelayLcrEffect.levelParam(owner.params[5], "Density"));
        // The reflection count uses the same 1 to 19 bounds as GatedReverb.
        addParam("erNumber", owner.params[6].create("ER Number", 1f, 19f, 1, 19, false, "", 0, 0.5f));
        addParam("feedbackGain", MonoDelayModule.createFeedbackParam(owner.params[7], "Fbk Gain"));
        addParam("highRatio", RevHDReverb.createHighRatioParam(owner.params[8]));
        addParam("lc", RevHDReverb.createHpfParam(owner.params[9]));
        addParam("hi", RevHDReverb.createLpfParam(owner.params[10]));
    }

    @Override public final String getName3() {
        return "EarlyRef";
    }

    @Override public final String getCategory() {
        return "Reverb";
    }

}
