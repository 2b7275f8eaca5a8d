/*
 * Describes the Angel Amp guitar amplifier to the host. It binds host slots 0 to 11, in order, to
 * labelled knobs and switches, and registers each one under a key. It also reports a display name,
 * category and preset id. Gain and Output are registered under shared ParamIds keys, so code that
 * looks parameters up by those ids finds them. The other controls use plain string keys. Unlike
 * the delays and reverbs in this package, it registers no shared input parameter.
 */
package lorviDex.effects3;

import lorviDex.param.Parameter;
import lorviDex.dynamics2.ParamIds;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;

public final class AngelAmp
        extends EffectBase
{
    public AngelAmp(EffectHost b)
    {
        super(b);
    }

    @Override
    public void declareParams()
    {
        Parameter gainParam = context.slots[0].bind(new RackAmp.LabeledParam("Gain"));
        addParam(ParamIds.Dynamics.GAIN, gainParam);

        addParam("bass", context.slots[1].bind(new RackAmp.LabeledParam("Bass")));
        addParam("middle", context.slots[2].bind(new RackAmp.LabeledParam("Middle")));
        addParam("treble", context.slots[3].bind(new RackAmp.LabeledParam("Treble")));
        addParam("presence", context.slots[4].bind(new RackAmp.LabeledParam("Presence")));
        addParam("master", context.slots[5].bind(new RackAmp.LabeledParam("Master")));

        Parameter outputParam = context.slots[6].bind(new RackAmp.LabeledParam("Output"));
        addParam(ParamIds.OUTPUT, outputParam);

        addParam("sag", context.slots[7].bind(new RackAmp.LabeledParam("SAG")));

        // Slots 8 to 11 are two-state switches bound with bindBool, not labelled knobs, so each
        // one holds an on/off value rather than a range.
        addParam("cabSim", context.slots[8].bindBool("Cab Sim"));
        addParam("midBoost", context.slots[9].bindBool("Mid Boost"));
        addParam("bright", context.slots[10].bindBool("Bright"));

        addParam("bottom", context.slots[11].bindBool("Bottom"));
    }

    @Override
    public String getDisplayName()
    {
        return "Angel Amp";
    }

    @Override
    public String getCategory()
    {
        return "Guitar";
    }

    @Override
    public String getPresetId()
    {
        return "wing_fx_angel_sm";
    }
}
