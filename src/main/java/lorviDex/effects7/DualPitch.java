/*
 * Extends the base dual-pitch effect and, after its reset, adds per-voice pan, level, delay and
 * note parameters, plus a mode and a BPM-sync toggle. Voice 1 takes the lower owner slot of each
 * pair (6, 4, 8, 14) and voice 2 the next one up. The three private builders fix the bounds for
 * their groups.
 */
package lorviDex.effects7;

import lorviDex.param.Parameter;
import lorviDex.effects6.DualPitchEffect;
import lorviDex.effects6.FloatParamFactory;
import lorviDex.effects6.MonoDelayModule;

public final class DualPitch extends DualPitchEffect {

    public DualPitch(EffectSet owner) {
        super(owner);
    }

    @Override public final void reset() {
        super.reset();
        // The pan parameters are built with pitchParam, so they get its -63 to 63 bounds.
        addParam("pan1", pitchParam(owner.params[6], "Pan 1"));
        addParam("pan2", pitchParam(owner.params[7], "Pan 2"));
        // The level parameters are built with fineParam, so they get its -100 to 100 bounds.
        addParam("level1", fineParam(owner.params[4], "Level 1"));
        addParam("level2", fineParam(owner.params[5], "Level 2"));
        addParam("delay1", delayParam(owner.params[8], "Delay 1"));
        addParam("delay2", delayParam(owner.params[9], "Delay 2"));
        // Mode is built inline with float and integer bounds both 1 to 10, with the later integer
        // argument 0 rather than 1 or 2.
        addParam("modeF", owner.params[12].create("Mode", 1f, 10f, 1, 10, false, "", 0, 0));
        addParam("note1", MonoDelayModule.createNoteParam(owner.params[14], "Note 1"));
        addParam("note2", MonoDelayModule.createNoteParam(owner.params[15], "Note 2"));
        addParam("bpmSync", owner.params[13].createToggle("BPM Sync"));
    }

    /**
     * The integer bounds, 10 to 10000, are ten times the float bounds, 1 to 1000.
     */
    private static Parameter<Float> delayParam(FloatParamFactory bp, String label) {
        return bp.create(label, 1f, 1000f, 10, 10000, false, " ms", 0, 0.5f);
    }

    private static Parameter<Float> pitchParam(FloatParamFactory bp, String label) {
        // Float range -63 to 63 against integer range 0 to 126, so both span 126 steps with an
        // offset of 63.
        return bp.create(label, -63f, 63f, 0, 126, false, "", 0, 0.5f);
    }

    private static Parameter<Float> fineParam(FloatParamFactory bp, String label) {
        // Float and integer bounds are the same here, -100 to 100.
        return bp.create(label, -100f, 100f, -100, 100, false, "", 0, 0.5f);
    }

}
