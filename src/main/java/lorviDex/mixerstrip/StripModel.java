package lorviDex.mixerstrip;

import lorviDex.dynamics2.InsertEffect;
import lorviDex.strips.ChannelStrip;

public final class StripModel extends ChannelStrip
{
    public InsertEffect insert;

    @Override
    public InsertEffect[] getOutputs()
    {
        // With no preamp there are no outputs, even if an insert is set; the insert is only ever
        // listed after the preamp.
        if (preamp == null)
            return new InsertEffect[0];

        return (insert == null) ? new InsertEffect[] { preamp } : new InsertEffect[] { preamp, insert };
    }

    @Override
    public boolean isStereo()
    {
        return false;
    }
}
