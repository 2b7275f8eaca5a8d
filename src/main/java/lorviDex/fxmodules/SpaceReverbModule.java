/*
 * Defines the SpaceVerb page, listed under Reverb. It has a decay control on slot 0, a twelve-way
 * space choice on slot 5 and an FX Assist choice over the unit's fxAssist parameter.
 */
package lorviDex.fxmodules;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.dynamics5.EffectPage;
import lorviDex.binding.Routing;

public final class SpaceReverbModule extends EffectPage<EffectUnit> {
    public SpaceReverbModule(EffectUnit unit) {
        super(unit);
    }

    @Override
    public final void reset() {
        float min = -186.0f;
        float max = 558.0f;
        float dr = 1.0f;
        String eq = "";
        int score = 0;
        float db = 0.0f;
        // Decay runs from -186 to 558 with dr of 1. It passes 0 as the last argument, where the
        // other pages pass 0.5.
        add("decay", this.slot.slots[0].asFloat("Decay", min, max, dr, false, eq, score, db));
        add("space", this.slot.slots[5].createChoice(new ChoiceParam("Space", Choice.fromLabels(new String[]{"Large Hall", "Small Hall", "Bright Hall", "Chamber", "Area", "Cathedral", "Large Room", "Small Room", "Plate", "Gold Plate", "Echo Plate", "Forever Plate"}))));
        // The second numbers count 0 to 4, and the third numbers are 0 and 12 to 15.
        add("fxAs", new Routing.RoutingEntry<>(this.slot.fxAssist, new ChoiceParam("FX Assist", new Choice[]{new Choice("None", 0, 0), new Choice("Deep", 1, 12), new Choice("Tight", 2, 13), new Choice("Crispy", 3, 14), new Choice("Shiny", 4, 15)})));
    }

    @Override
    public final String getName3() {
        return "SpaceVerb";
    }

    @Override
    public final String getCategory() {
        return "Reverb";
    }
}
