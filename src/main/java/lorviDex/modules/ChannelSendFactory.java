package lorviDex.modules;

import lorviDex.channels3.Channel;
import lorviDex.controllers.ChannelController;
import lorviDex.hc.TextIds;
import lorviDex.send2.SendItem;
import lorviDex.send2.SendItemFactory;

/**
 * The sends of an Allen &amp; Heath strip towards the buses of one channel type, addressed by the
 * text ids of the strip's input source. Which of those ids holds a send's level, on switch and pan
 * is not known to this build, so it builds no send item.
 */
public final class ChannelSendFactory extends SendItemFactory<ChannelController> {
    /** The ids the sends are addressed by. */
    private final TextIds ids;

    public ChannelSendFactory(ChannelController stage, Channel bus, TextIds ids) {
        super(stage, bus);
        this.ids = ids;
    }

    @Override
    public SendItem getItem(int index) {
        return null;
    }
}
