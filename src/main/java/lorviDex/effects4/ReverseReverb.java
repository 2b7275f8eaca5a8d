/*
 * Defines the Reverse Reverb effect. Reset adds nine parameters from specs 0 through 8. Its detail
 * string is the same one ModulationDelay returns.
 */
package lorviDex.effects4;

import lorviDex.fxbank.EffectContext;

public final class ReverseReverb extends BaseEffect
{
    public ReverseReverb (final EffectContext host)
    {
        super (host);
    }

    @Override
    public final void reset ()
    {
        // Decay reads specs[1] but is added first, ahead of the pre delay from specs[0].
        addParam ("decay", host.specs[1].floatParam ("Decay", 140, 1000, 17, false, " ms", 0, 0, true));
        addParam ("pDly", host.specs[0].preDelayParam ("Pre Delay"));
        addParam ("rise", host.specs[2].floatParam ("Rise", 0, 50, 1, false, "", 0, 0));
        addParam ("diffuse", host.specs[3].floatParam ("Diffuse", 1, 30, 1, false, "", 0, 0));
        addParam ("spread", host.specs[4].floatParam ("Spread", 0, 100, 2, false, "", 0, 0));
        addParam ("setlevel", host.specs[5].levelParam ("Level"));
        addParam ("setlowcut", host.specs[6].loCutParam ("Lo Cut"));
        // The high-shelf frequency and its gain sit on adjacent specs 7 and 8.
        addParam ("hiShv", host.specs[7].floatParam ("Hi Shv", 200, 20000, 50, true, " Hz", 0, 0));
        addParam ("hiShvGain", host.specs[8].floatParam ("Shv Gain", -30, 0, 0.5f, false, " dB", 1, 0));
    }

    @Override
    public final String getName3 ()
    {
        return "Reverse Reverb";
    }

    @Override
    public final String getCategory ()
    {
        return "Reverb";
    }

    @Override
    public final String getDetail ()
    {
        return "xm32_fx_26";
    }
}
