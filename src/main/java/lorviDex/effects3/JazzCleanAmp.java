/*
 * Declares a clean amp model as five RackAmp.LabeledParam knobs at bindings 0 to 4 and two toggles
 * at 5 and 6, each bound by key. Also reports fixed name, category and preset strings.
 */
package lorviDex.effects3;

import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;

public final class JazzCleanAmp extends EffectBase
{
    public JazzCleanAmp(EffectHost effectHost)
    {
        super(effectHost);
    }

    @Override
    public final void declareParams()
    {
        bind("volume", this.stateStore.bindings[0].createParam(new RackAmp.LabeledParam("Volume")));
        bind("bass", this.stateStore.bindings[1].createParam(new RackAmp.LabeledParam("Bass")));
        bind("middle", this.stateStore.bindings[2].createParam(new RackAmp.LabeledParam("Middle")));
        bind("treble", this.stateStore.bindings[3].createParam(new RackAmp.LabeledParam("Treble")));
        bind("outGain", this.stateStore.bindings[4].createParam(new RackAmp.LabeledParam("Output")));
        // The toggles are built from just a label through createToggle, unlike the knobs, which
        // take a spec object.
        bind("bright", this.stateStore.bindings[5].createToggle("Bright"));
        bind("cabSim", this.stateStore.bindings[6].createToggle("Cab Sim"));
    }

    @Override
    public final String getDisplayName()
    {
        return "Jazz Clean Amp";
    }

    @Override
    public final String getCategory()
    {
        return "Guitar";
    }

    @Override
    public final String getPresetId()
    {
        return "wing_fx_jazzc_sm";
    }
}
