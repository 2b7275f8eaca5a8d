/*
 * Defines the Chorus page of an effect unit, listed under Modulation. Its reset binds two numeric
 * controls and two switches to fixed indices of the unit's parameter slots.
 */
package lorviDex.fxmodules;

import lorviDex.dynamics5.EffectPage;
import lorviDex.fx2.FxBlock;

public final class ChorusModule extends EffectPage<FxBlock> {
    public ChorusModule(EffectUnit unit) {
        super(unit);
    }

    @Override
    public final void reset() {
        float min = 1.0f;
        float max = 20.0f;
        float dr = 0.1f;
        String eq1 = "";
        int score = 0;
        float weight = 0.5f;
        // Slot 1 becomes Rate with bounds 1 to 20. The locals are assigned again before Intensity
        // on slot 2, so either control can be retuned without touching the other.
        add("rate", this.slot.slots[1].asFloat("Rate", min, max, dr, false, eq1, score, weight));
        min = 1.0f;
        max = 20.0f;
        dr = 0.1f;
        eq1 = "";
        score = 0;
        weight = 0.5f;
        add("intensity", this.slot.slots[2].asFloat("Intensity", min, max, dr, false, eq1, score, weight));
        add("pan", this.slot.slots[7].asSwitch("Pan"));
        add("halfSine", this.slot.slots[0].asSwitch("HalfSine"));
    }

    @Override
    public final String getName3() {
        return "Chorus";
    }

    @Override
    public final String getCategory() {
        return "Modulation";
    }
}
