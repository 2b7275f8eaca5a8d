/*
 * Defines the Plate Reverb effect. Reset adds twelve parameters from specs 0 through 11. The
 * getters return fixed name, category and detail strings.
 */
package lorviDex.effects4;

import lorviDex.fxbank.EffectContext;

public final class PlateReverb extends BaseEffect
{
    public PlateReverb (final EffectContext host)
    {
        super (host);
    }

    @Override
    public final void reset ()
    {
        // Decay reads specs[1] yet is added before the pre delay from specs[0].
        addParam ("decay", host.specs[1].floatParam ("Decay", 0.5f, 10, 50, true, " s", 2, 0, true));
        // Pre delay here uses preDelayParam under the key "pDly", whereas HallReverb builds the
        // same role with floatParam under "preDel".
        addParam ("pDly", host.specs[0].preDelayParam ("Pre Delay"));
        addParam ("size", host.specs[2].floatParam ("Size", 2, 100, 2, false, "", 0, 0));
        addParam ("damp", host.specs[3].floatParam ("Damp", 1, 20, 24, true, " kHz", 2, 0));
        addParam ("diff", host.specs[4].floatParam ("Diff", 1, 30, 1, false, "", 0, 0));
        addParam ("setlevel", host.specs[5].levelParam ("Level"));
        // Lo Cut and Hi-Cut are plain floatParam ranges here, not the loCutParam and hiCutParam
        // builders most other effects use.
        addParam ("lc", host.specs[6].floatParam ("Lo Cut", 10, 500, 50, true, " Hz", 0, 0));
        addParam ("hi", host.specs[7].floatParam ("Hi-Cut", 200, 20000, 50, true, " Hz", 0, 0));
        addParam ("bassMulti", host.specs[8].floatParam ("Bass Multi", 0.5f, 2, 50, true, "", 2, 0));
        // X-Over, Mod Dep and Mod Speed fill specs 9 to 11.
        addParam ("xOver", host.specs[9].floatParam ("X-Over", 10, 500, 50, true, " Hz", 2, 0));
        addParam ("modDep", host.specs[10].floatParam ("Mod Dep", 1, 50, 1, false, "", 0, 0));
        addParam ("modSpeed", host.specs[11].floatParam ("Mod Speed", 1, 100, 5, false, "", 0, 0));
    }

    @Override
    public final String getName3 ()
    {
        return "Plate Reverb";
    }

    @Override
    public final String getCategory ()
    {
        return "Reverb";
    }

    @Override
    public final String getDetail ()
    {
        return "xm32_fx_5";
    }
}
