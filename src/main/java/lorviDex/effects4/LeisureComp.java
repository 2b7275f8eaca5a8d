/*
 * Defines a compressor effect bound to one slot. The constructor stores a base index into the
 * host's specs and a slot index. Reset first fetches that slot's Bus, then adds five parameters
 * from five consecutive specs starting at the base, so several instances can share one specs array
 * at different bases.
 */
package lorviDex.effects4;

import lorviDex.bus.Bus;
import lorviDex.dynamics2.ParamIds;
import lorviDex.effects.SlotNode;
import lorviDex.fxbank.EffectContext;

public final class LeisureComp extends BaseEffect implements SlotNode
{
    /**
     * Stays null until reset runs, which assigns it from host.getBus using the stored slot index.
     */
    public Bus processor;
    private final int paramBase;
    private final int slotIndex;

    public LeisureComp (final EffectContext host, final int paramBase, final int slotIndex)
    {
        super (host);
        this.paramBase = paramBase;
        this.slotIndex = slotIndex;
    }

    @Override
    public final void reset ()
    {
        processor = host.getBus (slotIndex);

        // Offsets 0 to 4 from paramBase; with paramBase 7, for example, the specs read are 7
        // through 11.
        addParam (ParamIds.ACTIVE, host.specs[paramBase].boolParam ("Active"));
        addParam (ParamIds.DynamicsParam.GAIN, host.specs[paramBase + 1].floatParam ("Gain", 0, 100, 2, false, "", 0, 0));
        addParam ("peak", host.specs[paramBase + 2].floatParam ("Peak", 0, 100, 2, false, "", 0, 0));
        // The choice index maps 0 to "Comp" and 1 to "Limit".
        addParam (ParamIds.MODE, host.specs[paramBase + 3].choiceParam ("Mode", new String [] { "Comp", "Limit" }));
        addParam (ParamIds.OUT_GAIN, host.specs[paramBase + 4].floatParam ("Out gain", -18, 6, 0.5f, false, " dB", 1, 0));
    }

    @Override
    public final String getName3 ()
    {
        return "Leisure Comp";
    }

    @Override
    public final String getCategory ()
    {
        return "Dynamics";
    }

    @Override
    public final String getDetail ()
    {
        return "wing_fx_la_amp_sm";
    }
}
