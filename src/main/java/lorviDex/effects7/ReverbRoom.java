/*
 * Keeps Reverb's full parameter setup and only reports the name "Reverb Room".
 */
package lorviDex.effects7;

public final class ReverbRoom extends Reverb
{
    public ReverbRoom(EffectSet parent)
    {
        super(parent);
    }

    @Override
    public String getName3()
    {
        return "Reverb Room";
    }
}
