/*
 * Defines the Modulation Delay effect. Its reset adds thirteen parameters built from specs 0
 * through 12, in index order. The getters return fixed name, category and detail strings.
 */
package lorviDex.effects4;

import lorviDex.dynamics2.ParamIds;
import lorviDex.fxbank.EffectContext;

public final class ModulationDelay extends BaseEffect
{
    public ModulationDelay (final EffectContext host)
    {
        super (host);
    }

    @Override
    public final void reset ()
    {
        addParam ("t", host.specs[0].floatParam ("Time", 1, 3000, 1, false, " ms", 0, 0, true));
        // The choice index maps 0 to "Dly", then 1 to "1/2", 2 to "2/3" and 3 to "3/2".
        addParam (ParamIds.MODE, host.specs[1].choiceParam ("Mode", new String [] { "Dly", "1/2", "2/3", "3/2" }));
        addParam ("feed", host.specs[2].floatParam ("Feed", 2));
        addParam ("setlowcut", host.specs[3].loCutParam ("Lo Cut"));
        addParam ("sethighcut", host.specs[4].hiCutParam ("Hi-Cut"));

        addParam ("depth", host.specs[5].floatParam ("Depth", 5));
        addParam ("rate", host.specs[6].floatParam ("Rate", 0.05f, 10, 50, true, " Hz", 2, 0));

        // Three parameters carry the label "Mode": ParamIds.MODE, "modeA" and "modeB". Only their
        // keys tell them apart, so the keys, not the labels, must stay distinct.
        addParam ("modeA", host.specs[7].choiceParam ("Mode", new String [] { "Parallel", "Serial" }));

        // Room choices map index 0 to "Ambience", 1 to "Club" and 2 to "Hall".
        addParam ("modeB", host.specs[8].choiceParam ("Mode", new String [] { "Ambience", "Club", "Hall" }));
        addParam ("decay", host.specs[9].floatParam ("Decay", 1, 10, 0.5f, false, "", 1, 0, true));

        addParam ("damping", host.specs[10].floatParam ("Damping", 1, 20, 50, true, " kHz", 2, 0));

        // Balance uses panParam, while the other level-like values here use the short floatParam
        // form.
        addParam ("bal", host.specs[11].panParam ("Balance", 5));
        addParam ("mix", host.specs[12].floatParam ("Mix", 2));
    }

    @Override
    public final String getName3 ()
    {
        return "Modulation Delay";
    }

    @Override
    public final String getCategory ()
    {
        return "Modulation";
    }

    @Override
    public final String getDetail ()
    {
        return "xm32_fx_26";
    }
}
