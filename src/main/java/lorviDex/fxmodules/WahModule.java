package lorviDex.fxmodules;

import lorviDex.binding.Routing;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.dynamics5.EffectPage;
import lorviDex.param.Parameter;

/**
 * Stand-in: the Wah page of an FX unit (type 6), whose slot layout is not in this build; it shows
 * only the unit's FX Assist entry.
 */
public final class WahModule extends EffectPage<EffectUnit> {
    public WahModule(EffectUnit unit) {
        super(unit);
    }

    /**
     * Stand-in: the FX Assist entry shared by the Wah and beat Delay pages; their assist presets
     * are not in this build, so it offers only "None".
     */
    public static Parameter<Integer> createFxAssist(Parameter<Integer> fxAssist) {
        return new Routing.RoutingEntry<>(fxAssist, new ChoiceParam("FX Assist", new Choice[]{new Choice("None", 0, 0)}));
    }

    @Override
    public final void reset() {
        add("fxAs", createFxAssist(this.slot.fxAssist));
    }

    @Override
    public final String getName3() {
        return "Wah";
    }

    @Override
    public final String getCategory() {
        return "Filter";
    }
}
