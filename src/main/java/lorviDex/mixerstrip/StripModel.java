package lorviDex.mixerstrip;

import lorviDex.dynamics2.InsertEffect;
import lorviDex.strips.ChannelStrip;

public final class StripModel extends ChannelStrip
{
    public InsertEffect insert;

    @Override
    public InsertEffect[] getOutputs()
    {
        // With no insert A (the base insert) there are no outputs, even if insert B is set; B is
        // only ever listed after A.
        if (super.insert == null)
            return new InsertEffect[0];

        return (insert == null) ? new InsertEffect[] { super.insert } : new InsertEffect[] { super.insert, insert };
    }

    @Override
    public boolean isStereo()
    {
        return false;
    }
}
