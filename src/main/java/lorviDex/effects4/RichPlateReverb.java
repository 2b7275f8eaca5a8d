/*
 * Defines the Rich Plate Reverb effect. Reset adds sixteen parameters from specs 0 through 15.
 * These run from decay and size through the level and cut settings to an attack, a spin and two
 * stereo echo pairs. Its detail string is shared with HallReverb and RoomReverb.
 */
package lorviDex.effects4;

import lorviDex.dynamics2.ParamIds;
import lorviDex.fxbank.EffectContext;

public final class RichPlateReverb extends BaseEffect
{
    public RichPlateReverb (final EffectContext host)
    {
        super (host);
    }

    @Override
    public final void reset ()
    {
        // Decay reads specs[1] but is added before the pre delay from specs[0].
        addParam ("decay", host.specs[1].floatParam ("Decay", 0.3f, 29, 50, true, " s", 2, 0, true));
        addParam ("pDly", host.specs[0].preDelayParam ("Pre Delay"));
        addParam ("size", host.specs[2].floatParam ("Size", 4, 39, 1, false, "", 0, 0));
        addParam ("damping", host.specs[3].floatParam ("Damping", 1, 20, 24, true, " kHz", 2, 0));
        addParam ("diffuse", host.specs[4].floatParam ("Diffuse", 1, 30, 1, false, "", 0, 0));
        addParam ("setlevel", host.specs[5].levelParam ("Level"));
        addParam ("setlowcut", host.specs[6].loCutParam ("Lo Cut"));
        addParam ("sethighcut", host.specs[7].hiCutParam ("Hi-Cut"));
        addParam ("bassMulti", host.specs[8].floatParam ("Bass Multi", 0.25f, 4, 50, true, "", 2, 0));
        addParam ("spread", host.specs[9].floatParam ("Spread", 0, 50, 1, false, "", 0, 0));
        // Uses the shared ParamIds attack key, so a lookup by that key finds this reverb's attack.
        // Its range is 0 to 100 with no unit, unlike MoodFilter's millisecond attack.
        addParam (ParamIds.DynamicsParam.ATTACK, host.specs[10].floatParam ("Attack", 0, 100, 2, false, "", 0, 0));
        addParam ("spin", host.specs[11].floatParam ("Spin", 5));
        // The echo times and echo feeds form left/right pairs on specs 12 to 15, with the same
        // range for each side.
        addParam ("echoL", host.specs[12].floatParam ("Echo L", 0, 1200, 5, false, " ms", 0, 0));
        addParam ("echoR", host.specs[13].floatParam ("Echo R", 0, 1200, 5, false, " ms", 0, 0));
        addParam ("echofeedL", host.specs[14].floatParam ("EchoFeed L", -100, 100, 2, false, " %", 0, 0));
        addParam ("echofeedR", host.specs[15].floatParam ("EchoFeed R", -100, 100, 2, false, " %", 0, 0));
    }

    @Override
    public final String getName3 ()
    {
        return "Rich Plate Reverb";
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
