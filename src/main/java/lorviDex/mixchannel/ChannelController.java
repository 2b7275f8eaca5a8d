package lorviDex.mixchannel;

import lorviDex.control.StripController;
import lorviDex.strips.ChannelStrip;

/**
 * The controller of a channel strip built by a channel module.
 */
public final class ChannelController implements StripController {
    private final ChannelStrip strip;

    public ChannelController(ChannelStrip strip) {
        this.strip = strip;
    }

    @Override
    public ChannelStrip getStrip() {
        return this.strip;
    }
}
