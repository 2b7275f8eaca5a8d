/*
 * Keeps Reverb's full parameter setup and only reports the name "Reverb Stage".
 */
package lorviDex.effects7;

public final class ReverbStage extends Reverb
{
    public ReverbStage(EffectSet parent)
    {
        super(parent);
    }

    @Override
    public String getName3()
    {
        return "Reverb Stage";
    }
}
