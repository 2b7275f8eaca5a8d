/*
 * Declares the Vintage Plate reverb: the shared input, then predelay, decay, low cut and color on
 * slots 0 to 3. Low cut reuses HallReverb's type. The others are built here, with predelay
 * reaching up to 250 ms and color running from -20 to 20 with no unit.
 */
package lorviDex.effects3;

import lorviDex.dynamics2.ParamIds;
import lorviDex.params.ExpFloatParam;
import lorviDex.params.FloatParam;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;

public final class VintagePlate
        extends EffectBase
{
    public VintagePlate(EffectHost b)
    {
        super(b);
    }

    @Override
    public void declareParams()
    {
        addParam(ParamIds.INPUT, context.inputParam);

        addParam("pDly", context.slots[0].bind(
                new FloatParam("PRE DLY", 0, 250, 1, " ms", 0, 0)));
        // Decay runs from 1 to 6 s. The exponential parameter is also marked as a time value.
        ExpFloatParam decayParam = new ExpFloatParam("DECAY", 1, 6, 100, " s", 2, 0);
        decayParam.tempoSync = true;
        addParam("decay", context.slots[1].bind(decayParam));

        // Only a low cut is exposed. Unlike Blue Plate, this plate has no high-cut control.
        addParam("lc", context.slots[2].bind(
                new HallReverb.LoCutParam()));

        addParam("color", context.slots[3].bind(
                new FloatParam("COLOR", -20, 20, 1, "", 0, 0)));
    }

    @Override
    public String getDisplayName()
    {
        return "Vintage Plate";
    }

    @Override
    public String getCategory()
    {
        return "Reverb";
    }

    @Override
    public String getPresetId()
    {
        return "wing_fx_v-plate_sm";
    }
}
