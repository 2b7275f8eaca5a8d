/*
 * Defines the "Delay->Reverb" effect, the one EffectSet builds at index 7. Its reset wires the
 * twelve owner parameter slots, 0 to 11, each used exactly once, to delay, reverb, level, filter
 * and sync parameters. Most builders come from effects6 helper classes and from
 * Reverb.createRevTime.
 */
package lorviDex.effects7;

import lorviDex.effects6.DelayLcrEffect;
import lorviDex.effects6.EffectBase;
import lorviDex.effects6.HallReverbEffect;
import lorviDex.effects6.MonoDelayModule;
import lorviDex.effects6.RevHDReverb;

public final class DelayReverb extends EffectBase {

    public DelayReverb(EffectSet owner) {
        super(owner);
    }

    /**
     * Unlike Chorus and Echo, this does not call super.reset(), so only the twelve parameters
     * added here are registered.
     */
    @Override public final void reset() {
        // 2700 is the third argument to the shared delay builder; Echo passes 1350 for its delays.
        addParam("t", MonoDelayModule.createDelayParam(owner.params[0], "Delay", 2700));
        addParam("revTime", Reverb.createRevTime(owner.params[3]));
        addParam("feedbackGain", MonoDelayModule.createFeedbackParam(owner.params[1], "Fbk Gain"));
        // Delay and reverb balance, like density below, reuse the LCR delay's level builder with
        // different labels.
        addParam("delayBalance", DelayLcrEffect.levelParam(owner.params[2], "Dly Bal"));
        addParam("revBalance", DelayLcrEffect.levelParam(owner.params[9], "Rev Bal"));
        addParam("dens", DelayLcrEffect.levelParam(owner.params[6], "Density"));
        addParam("diff", HallReverbEffect.diffusionParam(owner.params[5]));
        addParam("note", MonoDelayModule.createNoteParam(owner.params[11], "Note"));
        addParam("highRatio", RevHDReverb.createHighRatioParam(owner.params[4]));
        addParam("lc", RevHDReverb.createHpfParam(owner.params[7]));
        addParam("hi", RevHDReverb.createLpfParam(owner.params[8]));
        addParam("bpmSync", owner.params[10].createToggle("BPM Sync"));
    }

    @Override public final String getName3() {
        return "Delay->Reverb";
    }

    @Override public final String getCategory() {
        return "Reverb";
    }

}
