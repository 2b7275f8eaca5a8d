/*
 * Produces an array of channel strips; ChainBuilder implements it.
 */
package lorviDex.pipeline;

import lorviDex.strips.ChannelStrip;

public interface NodeSource {
    ChannelStrip[] build();
}
