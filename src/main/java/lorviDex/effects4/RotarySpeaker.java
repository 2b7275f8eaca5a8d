/*
 * Defines the Rotary Speaker effect. Reset adds eight parameters from specs 0 through 7: two
 * speeds, acceleration and distance, balance and mix, then a stop switch and a slow/fast choice.
 */
package lorviDex.effects4;

import lorviDex.fxbank.EffectContext;

public final class RotarySpeaker extends BaseEffect
{
    public RotarySpeaker (final EffectContext host)
    {
        super (host);
    }

    @Override
    public final void reset ()
    {
        addParam ("loSpeed", host.specs[0].floatParam ("Lo Speed", 0.1f, 4, 50, true, " Hz", 2, 0, true));
        addParam ("hiSpeed", host.specs[1].floatParam ("Hi Speed", 2, 10, 50, true, " Hz", 2, 0, true));

        addParam ("accelerate", host.specs[2].floatParam ("Accelerate", 2));
        addParam ("distance", host.specs[3].floatParam ("Distance", 2));

        addParam ("bal", host.specs[4].floatParam ("Balance", -100, 100, 5, false, " %", 0, 0));
        addParam ("mix", host.specs[5].floatParam ("Mix", 2));

        // The stop switch and the speed selector take the last two specs, 6 and 7.
        addParam ("stop", host.specs[6].boolParam ("Stop"));
        // Choice index 0 is "Slow" and 1 is "Fast".
        addParam ("sF", host.specs[7].choiceParam ("S/F", new String [] { "Slow", "Fast" }));
    }

    @Override
    public final String getName3 ()
    {
        return "Rotary Speaker";
    }

    @Override
    public final String getCategory ()
    {
        return "Modulation";
    }

    @Override
    public final String getDetail ()
    {
        return "xm32_fx_18";
    }
}
