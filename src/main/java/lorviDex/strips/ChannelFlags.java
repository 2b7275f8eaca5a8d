/*
 * Exposes a boolean flag parameter and its int value, marked with Flag.
 */
package lorviDex.strips;

import lorviDex.param.Parameter;

public interface ChannelFlags
{
    Parameter<Boolean> getFlag();
    
    @Flag
    int getFlagValue();
    
    public @interface Flag {
    }
}
