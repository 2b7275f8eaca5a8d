/*
 * Defines the Flanger page, listed under Modulation. It has three controls bounded 1 to 20 for
 * speed, depth and regeneration, plus two three-way choices, each built from three on/off flags.
 */
package lorviDex.fxmodules;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.dynamics5.EffectPage;
import lorviDex.fx2.FxBlock;
import lorviDex.mapped.MappedChoice;
import lorviDex.param.Parameter;
import lorviDex.util.Values;

public final class FlangerModule extends EffectPage<FxBlock> {
    public FlangerModule(EffectUnit unit) {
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
        add("speed", this.slot.slots[2].asFloat("Speed", min, max, dr, false, eq1, score, weight));
        min = 1.0f;
        max = 20.0f;
        dr = 0.1f;
        eq1 = "";
        score = 0;
        weight = 0.5f;
        add("depth", this.slot.slots[3].asFloat("Depth", min, max, dr, false, eq1, score, weight));
        min = 1.0f;
        max = 20.0f;
        dr = 0.1f;
        eq1 = "";
        score = 0;
        weight = 0.5f;
        add("regen", this.slot.slots[5].asFloat("Regeneration", min, max, dr, false, eq1, score, weight));
        // Slots 9 to 11 each become an unlabelled flag taking 0 or 1. The Width choice wraps them
        // so that Mono, Mid and Wide follow the order given to Values.of.
        Parameter mono = this.slot.slots[9].asFlag(null, 0, 1);
        Parameter mid = this.slot.slots[10].asFlag(null, 0, 1);
        Parameter wide = this.slot.slots[11].asFlag(null, 0, 1);
        add("w", new MappedChoice(new ChoiceParam("Width", Choice.fromLabels(new String[]{"Mono", "Mid", "Wide"})), Values.of(mono, mid, wide)));
        // The Flange choice uses slots 6 to 8 in the same way, so its slots sit below the Width
        // slots even though it is built afterwards. mid2 keeps this Mid flag apart from the one
        // above.
        Parameter ambient = this.slot.slots[6].asFlag(null, 0, 1);
        Parameter mid2 = this.slot.slots[7].asFlag(null, 0, 1);
        Parameter extreme = this.slot.slots[8].asFlag(null, 0, 1);
        add("flangeMode", new MappedChoice(new ChoiceParam("Flange", Choice.fromLabels(new String[]{"Ambient", "Mid", "Extreme"})), Values.of(ambient, mid2, extreme)));
    }

    @Override
    public final String getName3() {
        return "Flanger";
    }

    @Override
    public final String getCategory() {
        return "Modulation";
    }
}
