/*
 * Defines the Echo Delay page, listed under Reverb. It has four numeric controls on slots 1, 3, 5
 * and 4, and each one gets its own freshly set locals before its asFloat call.
 */
package lorviDex.fxmodules;

import lorviDex.dynamics5.EffectPage;
import lorviDex.fx2.FxBlock;

public final class EchoDelayModule extends EffectPage<FxBlock> {
    public EchoDelayModule(EffectUnit unit) {
        super(unit);
    }

    @Override
    public final void reset() {
        float min = 0.0f;
        float max = 100.0f;
        float dr = 0.1f;
        String eq1 = "";
        int score = 0;
        float weight = 0.5f;
        // Slot 1 is added under the key size but labelled Rate. Its bounds of 0 to 100 are the
        // widest on this page.
        add("size", this.slot.slots[1].asFloat("Rate", min, max, dr, false, eq1, score, weight));
        min = 1.0f;
        max = 21.0f;
        dr = 0.1f;
        eq1 = "";
        score = 0;
        weight = 0.5f;
        add("intensity", this.slot.slots[3].asFloat("Intensity", min, max, dr, false, eq1, score, weight));
        min = 0.0f;
        max = 10.0f;
        dr = 0.1f;
        eq1 = "";
        score = 1;
        weight = 0.5f;
        // Treble and Bass both run from 0 to 10. They pass a score of 1, where the first two
        // controls pass 0.
        add("treble", this.slot.slots[5].asFloat("Treble", min, max, dr, false, eq1, score, weight));
        min = 0.0f;
        max = 10.0f;
        dr = 0.1f;
        eq1 = "";
        score = 1;
        weight = 0.5f;
        add("bass", this.slot.slots[4].asFloat("Bass", min, max, dr, false, eq1, score, weight));
    }

    @Override
    public final String getName3() {
        return "Echo Delay";
    }

    @Override
    public final String getCategory() {
        return "Reverb";
    }
}
