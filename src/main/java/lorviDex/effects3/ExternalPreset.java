/*
 * Fills an effect slot with an EmptySlot placeholder named "External", passing the host's node to
 * EmptySlot rather than the host itself.
 */
package lorviDex.effects3;

import lorviDex.effects.EmptySlot;
import lorviDex.effect.EffectHost;

public final class ExternalPreset
        extends EmptySlot
{
    public ExternalPreset(EffectHost b)
    {
        super(b.getHostNode());
    }

    @Override
    public String getName3()
    {
        return "External";
    }
}
