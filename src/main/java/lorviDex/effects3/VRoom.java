/*
 * Declares the V-ROOM reverb. After the shared input it binds slots 0 to 12 to predelay, size,
 * decay, density, early-reflection level, low and high multipliers, low and high cut, a freeze
 * switch, left and right early-reflection times, and an add switch. Predelay and both cut filters
 * reuse HallReverb's types. The early-reflection level uses DelayReverbEffect's percentage type.
 */
package lorviDex.effects3;

import lorviDex.dynamics2.ParamIds;
import lorviDex.params.ExpFloatParam;
import lorviDex.params.FloatParam;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;

public final class VRoom
        extends EffectBase
{
    public VRoom(EffectHost b)
    {
        super(b);
    }

    @Override
    public void declareParams()
    {
        addParam(ParamIds.INPUT, context.inputParam);

        addParam("pDly", context.slots[0].bind(new HallReverb.PredelayParam()));
        addParam("size", context.slots[1].bind(new FloatParam("Size", 1, 50, 1, "", 0, 0)));
        // Decay runs from 0.1 to 20 s. The exponential parameter is also marked as a time value.
        ExpFloatParam decayParam = new ExpFloatParam("Decay", 0.1f, 20f, 100, " s", 2, 0);
        decayParam.tempoSync = true;
        addParam("decay", context.slots[2].bind(decayParam));
        addParam("dens", context.slots[3].bind(new FloatParam("Density", 1, 30, 1, "", 0, 0)));
        addParam("erLevel", context.slots[4].bind(
                new DelayReverbEffect.PercentParam("Er. Level")));
        // Lo Mult. and Hi Mult. are built with identical settings, from 0.1 to 10 with no unit, so
        // both are adjusted on the same scale.
        addParam("loMult", context.slots[5].bind(
                new ExpFloatParam("Lo Mult.", 0.1f, 10, 100, "", 2, 0)));
        addParam("hiMult", context.slots[6].bind(
                new ExpFloatParam("Hi Mult.", 0.1f, 10, 100, "", 2, 0)));
        addParam("lc", context.slots[7].bind(new HallReverb.LoCutParam()));
        addParam("hi", context.slots[8].bind(new HallReverb.HiCutParam()));
        addParam("freeze", context.slots[9].bindBool("Freeze"));

        // The left and right early-reflection times are separate slots with the same 0 to 200 ms
        // range, so each side is set on its own.
        addParam("erLeft", context.slots[10].bind(new FloatParam("ER Left", 0, 200, 1, " ms", 0, 0)));
        addParam("erRight", context.slots[11].bind(new FloatParam("ER Right", 0, 200, 1, " ms", 0, 0)));

        addParam("add", context.slots[12].bindBool("Add"));
    }

    @Override
    public String getDisplayName()
    {
        return "V-ROOM";
    }

    @Override
    public String getCategory()
    {
        return "Reverb";
    }

    @Override
    public String getPresetId()
    {
        return "wing_fx_v-room_sm";
    }
}
