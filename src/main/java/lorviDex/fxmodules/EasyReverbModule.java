/*
 * Defines the easy Verb page, listed under Reverb, with two controls: a size from 0 to 20 on slot
 * 8 and a ten-way type choice on slot 9.
 */
package lorviDex.fxmodules;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.dynamics5.EffectPage;
import lorviDex.fx2.FxBlock;
import lorviDex.ranges.FloatRange;

public final class EasyReverbModule extends EffectPage<FxBlock> {
    public EasyReverbModule(EffectUnit unit) {
        super(unit);
    }

    @Override
    public final void reset() {
        add("size", this.slot.slots[8].asRange(new FloatRange(0.0f, 20.0f, 1.0f, "ReverbSize")));
        // The type names are passed only as labels to Choice.fromLabels, so their numeric values
        // come from that method and not from this list.
        add("type", this.slot.slots[9].createChoice(new ChoiceParam("Type", Choice.fromLabels(new String[]{"Vocal Classic", "Vocal Echo", "Vocal Intimate", "String Slap", "Percussion", "Drum Room", "String", "Brass", "Woodwind", "Piano"}))));
    }

    @Override
    public final String getName3() {
        return "easy Verb";
    }

    @Override
    public final String getCategory() {
        return "Reverb";
    }
}
