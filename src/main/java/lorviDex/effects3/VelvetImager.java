/*
 * Declares the Velvet Imager stereo effect: width, stereo amount, gain, a two-way mode choice and
 * a Deep switch on slots 0 to 4, with no shared input parameter. The mode choice is bound with
 * this object passed as its extra argument. getConverter supplies the ChoiceParam that relates the
 * two modes, so the class both declares the mode and provides its conversion.
 */
package lorviDex.effects3;

import lorviDex.convert.Context;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.conversion.Convertible;
import lorviDex.dynamics2.ParamIds;
import lorviDex.params.FloatParam;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;

/**
 * Imager effect. It implements Convertible by supplying a
 * mode converter in getConverter.
 */
public final class VelvetImager
        extends EffectBase
        implements Convertible
{
    public VelvetImager(EffectHost context)
    {
        super(context);
    }

    @Override
    public void declareParams()
    {
        addParam("w", context.slots[0].bind(
                new FloatParam("Width", -1, 1, 0.01f, "", 2, 0.5f)));
        addParam("stereo", context.slots[1].bind(
                new FloatParam("Stereo", 0, 100, 1, " %", 0, 0)));
        addParam("gain", context.slots[2].bind(
                new FloatParam("Gain", -6, 6, 0.25f, " dB", 2, 0.5f)));
        addParam(ParamIds.MODE, context.slots[3].bindChoice(
                new String[]{ "K-STEREO", "VELVET" }, this));

        addParam("deep", context.slots[4].bindBool("Deep"));
    }

    @Override
    public String getDisplayName()
    {
        return "Velvet Imager";
    }

    @Override
    public String getCategory()
    {
        return "Spatial";
    }

    @Override
    public String getPresetId()
    {
        return "wing_fx_v-img_sm";
    }

    @Override
    public Context getConverter()
    {
        // A new ChoiceParam is built on every call. Its two entries follow the order of the labels
        // bound in declareParams, with K-Stereo first and Velvet second, though the letter case
        // differs.
        return new ChoiceParam("Mode", new Choice[] {
                new Choice("K-Stereo", 0, 0),
                new Choice("Velvet", 1, 1),
        });
    }
}
