/*
 * Defines the 3 Tap Delay effect. Reset adds fifteen parameters from specs 0 through 14: shared
 * time, gain, pan and feedback, two cut filters, then two factor/gain/pan triples and three
 * switches. The getters return fixed strings.
 */
package lorviDex.effects4;

import lorviDex.fxbank.EffectContext;
import lorviDex.tables.FactorTable;

public final class ThreeTapDelay extends BaseEffect
{
    public ThreeTapDelay (final EffectContext host)
    {
        super (host);
    }

    @Override
    public final void reset ()
    {
        // This is the only float spec in the file written with an explicit 0f argument.
        addParam ("t", host.specs[0].floatParam ("Time", 1, 3000, 10, false, " ms", 0, 0f, true));

        addParam ("gBase", host.specs[1].floatParam ("Gain Base", 2));
        addParam ("pBase", host.specs[2].floatParam ("Pan Base", 2));
        addParam ("fbk", host.specs[3].floatParam ("Feedback", 2));

        addParam ("lc", host.specs[4].loCutParam ("Lo Cut"));
        addParam ("hi", host.specs[5].hiCutParam ("Hi-Cut"));

        // Tap A uses specs 6 to 8 and tap B specs 9 to 11, each as factor, gain and pan. Both
        // factors use FactorTable.DEFAULT.
        addParam ("factorA", host.specs[6].factorParam ("Factor A", FactorTable.DEFAULT));
        addParam ("gainA", host.specs[7].floatParam ("Gain A", 2));
        addParam ("panA", host.specs[8].panParam ("Pan A", 1));

        addParam ("factorB", host.specs[9].factorParam ("Factor B", FactorTable.DEFAULT));
        addParam ("gainB", host.specs[10].floatParam ("Gain B", 2));
        addParam ("panB", host.specs[11].panParam ("Pan B", 1));

        // The switches take specs 12, 13 and 14.
        addParam ("crossFeed", host.specs[12].boolParam ("Cross Feed"));
        addParam ("mono", host.specs[13].boolParam ("Mono"));
        addParam ("dry", host.specs[14].boolParam ("Dry"));
    }

    @Override
    public final String getName3 ()
    {
        return "3 Tap Delay";
    }

    @Override
    public final String getCategory ()
    {
        return "Delay";
    }

    @Override
    public final String getDetail ()
    {
        return "xm32_fx_12";
    }
}
