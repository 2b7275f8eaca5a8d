/*
 * Inherits all of GatedReverb's behaviour and only overrides the reported name.
 */
package lorviDex.effects7;

public final class ReversedGate extends GatedReverb
{
    public ReversedGate(EffectSet parent)
    {
        super(parent);
    }


    @Override
    public String getName3()
    {
        return "ReversedGate";
    }
}
