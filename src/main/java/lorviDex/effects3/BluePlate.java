/*
 * Declares the Blue Plate reverb. After the shared input it binds slots 0 to 10 to predelay, size,
 * decay, bass multiplier, damping, low and high cut, crossover, modulation depth and speed, and
 * diffusion. Predelay, damping, both cut filters and diffusion reuse parameter types from
 * HallReverb, so a change to that class changes them here too. The remaining controls are built
 * directly with FloatParam or ExpFloatParam.
 */
package lorviDex.effects3;

import lorviDex.dynamics2.ParamIds;
import lorviDex.params.ExpFloatParam;
import lorviDex.params.FloatParam;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;

public final class BluePlate
    extends EffectBase
{
    public BluePlate(EffectHost b)
    {
        super(b);
    }

    @Override
    public void declareParams()
    {
        addParam(ParamIds.INPUT, context.inputParam);

        addParam("pDly", context.slots[0].bind(
                new HallReverb.PredelayParam()));
        addParam("size", context.slots[1].bind(
                new FloatParam("Size", 2, 100, 1, "", 0, 50)));
        // Decay, bass multiplier and X-Over are built with ExpFloatParam, while size and the two
        // modulation controls use FloatParam. Both types take a label, a lower and upper bound, a
        // further number, a unit string and two more numbers, in that order.
        addParam("decay", context.slots[2].bind(
                new ExpFloatParam("Decay", 0.2f, 5f, 100, " s", 2, 0)));
        addParam("bassMult", context.slots[3].bind(
                new ExpFloatParam("Bass mult", 0.5f, 2f, 50, "", 2, 0)));
        addParam("damping", context.slots[4].bind(
                new HallReverb.DampingParam()));
        addParam("lc", context.slots[5].bind(
                new HallReverb.LoCutParam()));
        addParam("hi", context.slots[6].bind(
                new HallReverb.HiCutParam()));
        addParam("xOver", context.slots[7].bind(
                new ExpFloatParam("X-Over", 20f, 500f, 50, " Hz", 0, 0)));
        addParam("modDepth", context.slots[8].bind(
                new FloatParam("Mod depth", 1, 50, 1, "", 0, 0)));
        addParam("modSpeed", context.slots[9].bind(
                new FloatParam("Mod speed", 0, 100, 1, "", 0, 0)));
        addParam("diff", context.slots[10].bind(
                new HallReverb.DiffusionParam()));
    }

    @Override
    public String getDisplayName()
    {
        return "Blue Plate";
    }

    @Override
    public String getCategory()
    {
        return "Reverb";
    }

    @Override
    public String getPresetId()
    {
        return "wing_fx_bplate_sm";
    }
}
