/*
 * Declares the BBD delay with the host's shared input parameter first, then a tempo-syncable time
 * control on slot 0 and a feedback percentage on slot 1, together with its display name, category
 * and preset id.
 */
package lorviDex.effects3;

import lorviDex.dynamics2.ParamIds;
import lorviDex.params.FloatParam;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;

/**
 * Delay effect that emulates BBD.
 */
public final class BbdDelay
        extends EffectBase
{
    public BbdDelay(EffectHost b)
    {
        super(b);
    }

    @Override
    public void declareParams()
    {
        addParam(ParamIds.INPUT, context.inputParam);

        // Time ranges from 0 to 100 ms and is marked as a time value.
        FloatParam timeParam = new FloatParam("Time", 0, 100, 0.1f, " ms", 1, 0);
        timeParam.tempoSync = true;
        addParam("t", context.slots[0].bind(timeParam));
        // Feedback reuses the percentage parameter type from DelayReverbEffect, so its range and
        // formatting follow that class and aren't set here.
        addParam("feed", context.slots[1].bind(
                new DelayReverbEffect.PercentParam("Feed")
        ));
    }

    @Override
    public String getDisplayName()
    {
        return "BBD Delay";
    }

    @Override
    public String getCategory()
    {
        return "Delay";
    }

    @Override
    public String getPresetId()
    {
        return "wing_fx_bbd-dl_sm";
    }
}
