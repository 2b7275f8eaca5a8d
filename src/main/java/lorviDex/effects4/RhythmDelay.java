/*
 * Defines the Rhythm Delay effect. Reset adds fifteen parameters from specs 0 through 14: six
 * shared delay settings, three factor and gain pairs, then three on/off switches. Each factor uses
 * FactorTable.DEFAULT.
 */
package lorviDex.effects4;

import lorviDex.fxbank.EffectContext;
import lorviDex.tables.FactorTable;

public final class RhythmDelay extends BaseEffect
{
    public RhythmDelay (final EffectContext host)
    {
        super (host);
    }

    @Override
    public final void reset ()
    {
        addParam ("t", host.specs[0].floatParam ("Time", 1, 3000, 1, false, " ms", 0, 0, true));
        addParam ("gainBase", host.specs[1].floatParam ("Gain Base", 2));
        addParam ("fbk", host.specs[2].floatParam ("Feedback", 2));
        addParam ("lc", host.specs[3].loCutParam ("Lo Cut"));
        addParam ("hi", host.specs[4].hiCutParam ("Hi-Cut"));
        addParam ("spread", host.specs[5].floatParam ("Spread", 0, 6, 1, false, "", 0, 0));

        // Each tap's factor and gain sit on adjacent specs: A on 6 and 7, B on 8 and 9, C on 10
        // and 11. Inserting a tap would shift the switch indices 12 to 14 that follow.
        addParam ("factorA", host.specs[6].factorParam ("Factor A", FactorTable.DEFAULT));
        addParam ("gainA", host.specs[7].floatParam ("Gain A", 2));

        addParam ("factorB", host.specs[8].factorParam ("Factor B", FactorTable.DEFAULT));
        addParam ("gainB", host.specs[9].floatParam ("Gain B", 2));

        addParam ("factorC", host.specs[10].factorParam ("Factor C", FactorTable.DEFAULT));
        addParam ("gainC", host.specs[11].floatParam ("Gain C", 2));

        // The last three specs are switches: crossfeed 12, mono 13 and dry 14.
        addParam ("crossfeed", host.specs[12].boolParam ("CrossFeed"));
        addParam ("mono", host.specs[13].boolParam ("Mono"));
        addParam ("dry", host.specs[14].boolParam ("Dry"));
    }

    @Override
    public final String getName3 ()
    {
        return "Rhythm Delay";
    }

    @Override
    public final String getCategory ()
    {
        return "Delay";
    }

    @Override
    public final String getDetail ()
    {
        return "xm32_fx_11";
    }
}
