package lorviDex.fxmodules;

import lorviDex.dynamics5.EffectPage;

/**
 * Stand-in: the Gate page of an FX unit (type 11), whose slot layout is not in this build; the
 * page lists the effect but shows no parameters.
 */
public final class GateModule extends EffectPage<EffectUnit> {
    public GateModule(EffectUnit unit) {
        super(unit);
    }

    @Override
    public final void reset() {
    }

    @Override
    public final String getName3() {
        return "Gate";
    }

    @Override
    public final String getCategory() {
        return "Dynamics";
    }
}
