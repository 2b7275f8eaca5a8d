/*
 * Defines the Double Tracker page, listed under Modulation. Delay uses slot 3 and Thickness uses
 * slot 1, both bounded 1 to 20, and there are Wide and Quad switches on slots 2 and 4.
 */
package lorviDex.fxmodules;

import lorviDex.dynamics5.EffectPage;
import lorviDex.fx2.FxBlock;

public final class DoubleTrackerModule extends EffectPage<FxBlock> {
    public DoubleTrackerModule(EffectUnit unit) {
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
        add("delay", this.slot.slots[3].asFloat("Delay", min, max, dr, false, eq1, score, weight));
        min = 1.0f;
        max = 20.0f;
        dr = 0.1f;
        eq1 = "";
        score = 0;
        weight = 0.5f;
        add("thickness", this.slot.slots[1].asFloat("Thickness", min, max, dr, false, eq1, score, weight));
        // Only slots 1 to 4 are bound by this page; slot 0 and the higher slots are left alone.
        add("wide", this.slot.slots[2].asSwitch("Wide"));
        add("quad", this.slot.slots[4].asSwitch("Quad"));
    }

    @Override
    public final String getName3() {
        return "Double Tracker";
    }

    @Override
    public final String getCategory() {
        return "Modulation";
    }
}
