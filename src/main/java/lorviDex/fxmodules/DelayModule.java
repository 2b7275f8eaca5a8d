/*
 * Defines the beat Delay page, listed under Delay. Its reset binds left and right note choices,
 * where the right one is linked to the left, a tempo-synced time, three numeric controls, two cut
 * switches and an FX Assist entry. Every control sits on a fixed slot index of the owning unit.
 */
package lorviDex.fxmodules;

import lorviDex.choice.Choice;
import lorviDex.conditional.ConditionalValue;
import lorviDex.dynamics5.EffectPage;
import lorviDex.param.Parameter;
import lorviDex.ranges.FloatRange;
import lorviDex.paramtypes.NoteParam;
import lorviDex.parameter.ParameterFactory;

public final class DelayModule extends EffectPage<EffectUnit> {
    public DelayModule(EffectUnit unit) {
        super(unit);
    }

    @Override
    public final void reset() {
        NoteParam n;
        Parameter note1;
        ConditionalValue note3;
        // The left note on slot 10 is a choice of fifteen labelled divisions starting at 0. The
        // same NoteParam n is reused for slot 11, so both sides share one label list.
        add("noteL", note1 = this.slot.slots[10].create(
                n = new NoteParam("Note L", Choice.fromLabels(new String[]{"1/16t", "1/16", "1/8t", "1/16*", "1/8", "1/4t", "1/8*", "1/4", "1/2t", "1/4*", "1/2", "1t", "1/2*", "1", "1*"}), 0)
        ));
        Parameter link = this.slot.slots[4].asSwitch("Link");
        note3 = new ConditionalValue<>(this.slot.slots[11].create(n));
        // The right note is given the Link switch and the left note as its sources. This call
        // needs link already created and note1 already holding the slot 10 parameter, which is why
        // those two lines come first.
        note3.setSources(link, note1);
        add("noteR", note3);
        add("link", link);
        ParameterFactory t = this.slot.slots[0];
        FloatRange range;
        (range = new FloatRange(40.0f, 2400.0f, 1.0f, " ms", 0, "Time", 0.5f)).tempoSync = true;
        // Time on slot 0 spans 40 to 2400 with " ms" as its unit text. tempoSync is switched on
        // before asRange receives the range.
        add("t", t.asRange(range));
        float fb = 1.0f;
        float max = 27.0f;
        float dr = 0.1f;
        String eq1 = "";
        int score = 0;
        float weight = 0.5f;
        add("fbk", this.slot.slots[2].asFloat("Feedback", fb, max, dr, false, eq1, score, weight));
        float min = 0.0f;
        max = 20.0f;
        dr = 0.1f;
        eq1 = "";
        score = 1;
        weight = 0.5f;
        add("w", this.slot.slots[3].asFloat("Width", min, max, dr, false, eq1, score, weight));
        min = 0.0f;
        max = 20.0f;
        dr = 0.1f;
        eq1 = "";
        score = 1;
        weight = 0.5f;
        add("damping", this.slot.slots[5].asFloat("HF Damping", min, max, dr, false, eq1, score, weight));
        add("lc", this.slot.slots[14].asSwitch("Lo-Cut"));
        add("hi", this.slot.slots[15].asSwitch("Hi-Cut"));
        add("fxAs", WahModule.createFxAssist(this.slot.fxAssist));
    }

    @Override
    public final String getName3() {
        return "beat Delay";
    }

    @Override
    public final String getCategory() {
        return "Delay";
    }
}
