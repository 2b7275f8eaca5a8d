/*
 * Defines the Hall Reverb effect. Its reset adds twelve parameters, each under a string key and
 * each built from one entry of the host's specs array, using indices 0 to 11 once each. The
 * getters return fixed name, category and detail strings.
 */
package lorviDex.effects4;

import lorviDex.fxbank.EffectContext;

public final class HallReverb extends BaseEffect
{
    public HallReverb (final EffectContext host)
    {
        super (host);
    }

    @Override
    public final void reset ()
    {
        // Decay reads specs[1] but is added before Pre Del, which reads specs[0]. Moving these
        // lines changes only the add order, not which spec each key reads.
        addParam ("decay", host.specs[1].floatParam ("Decay", 0.2f, 5, 50, true, " s", 2, 0, true));
        addParam ("preDel", host.specs[0].floatParam ("Pre Del", 0, 200, 2, false, " ms", 0, 0, true));
        addParam ("size", host.specs[2].floatParam ("Size", 2, 100, 2, false, "", 0, 0));
        addParam ("damping", host.specs[3].floatParam ("Damping", 1, 20, 24, true, " kHz", 2, 0));
        addParam ("diff", host.specs[4].floatParam ("Diff", 1, 30, 1, false, "", 0, 0));

        // Level, Lo Cut and Hi-Cut use the dedicated builders rather than floatParam.
        addParam ("level", host.specs[5].levelParam ("Level"));
        addParam ("lc", host.specs[6].loCutParam ("Lo Cut"));
        addParam ("hi", host.specs[7].hiCutParam ("Hi-Cut"));

        addParam ("bassMulti", host.specs[8].floatParam ("Bass Multi", 0.5f, 2, 50, true, "", 2, 0));
        addParam ("spread", host.specs[9].floatParam ("Spread", 0, 50, 1, false, "", 0, 0));

        addParam ("shape", host.specs[10].floatParam ("Shape", 0, 250, 5, false, "", 0, 0));
        addParam ("modShape", host.specs[11].floatParam ("Mod Speed", 0, 100, 5, false, "", 0, 0));
    }

    @Override
    public final String getName3 ()
    {
        return "Hall Reverb";
    }

    @Override
    public final String getCategory ()
    {
        return "Reverb";
    }

    @Override
    public final String getDetail ()
    {
        return "wing_fx_ambi_sm";
    }
}
