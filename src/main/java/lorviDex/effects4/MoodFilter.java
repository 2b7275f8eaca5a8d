/*
 * Defines the Mood Filter effect. Reset adds fourteen parameters from specs 0 through 13 in index
 * order. They cover the sweep and filter settings, then the wave and envelope settings, then
 * drive, poles and a side-chain switch. The getters return fixed strings.
 */
package lorviDex.effects4;

import lorviDex.dynamics2.ParamIds;
import lorviDex.fxbank.EffectContext;

public final class MoodFilter extends BaseEffect
{
    public MoodFilter (final EffectContext host)
    {
        super (host);
    }

    @Override
    public final void reset ()
    {
        addParam ("speed", host.specs[0].floatParam ("Speed", 0.05f, 20, 50, true, " Hz", 2, 0, true));
        addParam ("depth", host.specs[1].floatParam ("Depth", 2));
        addParam ("resonance", host.specs[2].floatParam ("Resonance", 5));
        addParam ("base", host.specs[3].floatParam ("Base", 20, 15000, 50, true, " Hz", 0, 0));
        // Filter mode index 0 is "LP", 1 "HP", 2 "BP" and 3 "NO".
        addParam ("filterMode", host.specs[4].choiceParam ("Mode", new String [] { "LP", "HP", "BP", "NO" }));
        addParam ("mix", host.specs[5].floatParam ("Mix", 2));

        // Seven wave choices run from index 0 "TRI" to index 6 "RND".
        addParam ("waveType", host.specs[6].choiceParam ("Wave", new String [] { "TRI", "SIN", "SAW", "SAW-", "RMP", "SQU", "RND" }));
        addParam ("phase", host.specs[7].floatParam ("Phase", 0, 180, 5, false, "", 0, 0));
        addParam ("envMod", host.specs[8].floatParam ("Env Mod", -100, 100, 5, false, " %", 0, 0));
        // Attack and Release use the shared dynamics keys from ParamIds rather than local string
        // keys.
        addParam (ParamIds.DynamicsParam.ATTACK, host.specs[9].floatParam ("Attack", 10, 250, 50, true, " ms", 0, 0));
        addParam (ParamIds.DynamicsParam.RELEASE, host.specs[10].floatParam ("Release", 10, 500, 50, true, " ms", 0, 0));

        addParam ("drive", host.specs[11].floatParam ("Drive", 2));
        // The pole choices are the strings "2" and "4", so choice index 0 means "2" and index 1
        // means "4". A reader of the index must map it rather than use it as the count.
        addParam ("poles", host.specs[12].choiceParam ("Poles", new String [] { "2", "4" }));

        // The side-chain switch takes the last spec, index 13.
        addParam ("sideChain", host.specs[13].boolParam ("Side Chain"));
    }

    @Override
    public final String getName3 ()
    {
        return "Mood Filter";
    }

    @Override
    public final String getCategory ()
    {
        return "Filter";
    }

    @Override
    public final String getDetail ()
    {
        return "xm32_fx_17";
    }
}
