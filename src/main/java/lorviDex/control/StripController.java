package lorviDex.control;

import lorviDex.strips.ChannelStrip;

/**
 * Acts on one strip as a whole on behalf of the views (the strip it stands for).
 */
public interface StripController {
    ChannelStrip getStrip();
}
