/*
 * Keeps Reverb's full parameter setup and only reports the name "Reverb Plate".
 */
package lorviDex.effects7;

public final class ReverbPlate extends Reverb
{
    public ReverbPlate(EffectSet parent)
    {
        super(parent);
    }

    @Override
    public String getName3()
    {
        return "Reverb Plate";
    }
}
