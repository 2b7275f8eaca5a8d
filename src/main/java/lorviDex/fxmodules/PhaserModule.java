/*
 * Defines the Phaser page, listed under Modulation. Rate, depth and resonance each have bounds of
 * 1 to 20, there is a Width switch on slot 1, and a three-way mode choice is built from three
 * flags.
 */
package lorviDex.fxmodules;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.dynamics2.ParamIds;
import lorviDex.dynamics5.EffectPage;
import lorviDex.fx2.FxBlock;
import lorviDex.mapped.MappedChoice;
import lorviDex.param.Parameter;
import lorviDex.util.Values;

public final class PhaserModule extends EffectPage<FxBlock> {
    public PhaserModule(EffectUnit unit) {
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
        add("rate", this.slot.slots[2].asFloat("Rate", min, max, dr, false, eq1, score, weight));
        min = 1.0f;
        max = 20.0f;
        dr = 0.1f;
        eq1 = "";
        score = 0;
        weight = 0.5f;
        // Depth on slot 4 is added before Resonance on slot 3.
        add("depth", this.slot.slots[4].asFloat("Depth", min, max, dr, false, eq1, score, weight));
        min = 1.0f;
        max = 20.0f;
        dr = 0.1f;
        eq1 = "";
        score = 0;
        weight = 0.5f;
        add("resonance", this.slot.slots[3].asFloat("Resonance", min, max, dr, false, eq1, score, weight));
        add("w", this.slot.slots[1].asSwitch("Width"));
        Parameter mild = this.slot.slots[9].asFlag(null, 0, 1);
        Parameter mid = this.slot.slots[10].asFlag(null, 0, 1);
        Parameter wild = this.slot.slots[11].asFlag(null, 0, 1);
        // Mild, Mid and Wild come from flags on slots 9 to 11 taking 0 or 1, in the order given to
        // Values.of. The key comes from ParamIds.PHASER_MODE, not a literal.
        add(ParamIds.PHASER_MODE, new MappedChoice(new ChoiceParam("Phaser", Choice.fromLabels(new String[]{"Mild", "Mid", "Wild"})), Values.of(mild, mid, wild)));
    }

    @Override
    public final String getName3() {
        return "Phaser";
    }

    @Override
    public final String getCategory() {
        return "Modulation";
    }
}
