/*
 * Declares the Vintage Reverb: the shared input, then predelay, decay, low and high multipliers,
 * modulation, low and high cut, and output and transformer switches on slots 0 to 8. Low cut
 * reuses HallReverb's type. High cut is built here instead, with an empty unit string and a
 * display override that appends Hz.
 */
package lorviDex.effects3;

import lorviDex.dynamics2.ParamIds;
import lorviDex.params.ExpFloatParam;
import lorviDex.params.FloatParam;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;

public final class VintageReverb
        extends EffectBase
{
    public VintageReverb(EffectHost b)
    {
        super(b);
    }

    @Override
    public void declareParams()
    {
        addParam(ParamIds.INPUT, context.inputParam);

        addParam("pDly", context.slots[0].bind(
                new FloatParam("Predelay", 0, 120, 1, " ms", 0, 0)));
        // Decay runs from 0.4 to 4.5 s and is marked as a time value.
        FloatParam decayParam = new FloatParam("Decay", 0.4f, 4.5f, 0.05f, " s", 2, 0);
        decayParam.tempoSync = true;
        addParam("decay", context.slots[1].bind(decayParam));
        addParam("loMult", context.slots[2].bind(
                new ExpFloatParam("Lo multi", 0.5f, 2.0f, 50f, "", 2, 0)));
        // The high multiplier runs from 0.25 to 0.67 and the low multiplier from 0.5 to 2.0, so
        // the two don't share a scale.
        addParam("hiMult", context.slots[3].bind(
                new ExpFloatParam("Hi multi", 0.25f, 0.67f, 50f, "", 2, 0)));
        addParam("modSpd", context.slots[4].bind(
                new FloatParam("Modulate", 0, 100, 1, " %", 0, 0)));

        addParam("lc", context.slots[5].bind(
                new HallReverb.LoCutParam()));
        // The unit string is empty. The anonymous subclass overrides only the full text, which adds
        // " Hz" to the number instead.
        addParam("hi", context.slots[6].bind(
                new ExpFloatParam("Hi-Cut", 5000, 20000, 30, "", 0, 0)
                    {
                        // If formatDisplayShort returns "8000" for a value, the full text shown is
                        // "8000 Hz".
                        @Override
                        public final String formatDisplay(float value)
                        {
                            return formatDisplayShort(value) + " Hz";
                        }
                    }));

        addParam("out", context.slots[7].bindBool("OUTPUT"));
        addParam("trans", context.slots[8].bindBool("TRANSFORMER"));
    }

    @Override
    public String getDisplayName()
    {
        return "Vintage Reverb";
    }

    @Override
    public String getCategory()
    {
        return "Reverb";
    }

    @Override
    public String getPresetId()
    {
        return "wing_fx_v-rev_sm";
    }
}
