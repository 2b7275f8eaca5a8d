/*
 * Copies a tap choice made on one send to the sends of the same bus on every channel that has mix
 * channels. The constructor takes one batch from the owner, and each visit calls prepare on it
 * before writing through it. visit reads the bus from the source send and walks the owner's
 * channels. For tap 5, matching sends are switched off and retapped until the next send of another
 * bus. For any other tap, only the first matching send is retapped.
 */
package lorviDex.channel19;

import lorviDex.channel6.DataSource;
import lorviDex.strips.ChannelStrip;
import lorviDex.send2.SendItem;
import lorviDex.send2.SendVisitor;
import lorviDex.waiting.Waitable;

/**
 * Applies a tap change to the sends of the same bus on every
 * channel that has mix channels.
 */
public final class BandUpdater implements SendVisitor
{
    private final DataSource<?> owner;
    private final Waitable tracker;

    public BandUpdater(DataSource<?> owner)
    {
        this.owner = owner;
        this.tracker = owner.createBatch();
    }

    @Override
    public final void visit(
        SendItem source,
        int tap)
    {
        tracker.prepare();

        final int pre = 5;
        boolean isPre = tap == pre;

        int bus = source.busIndex;

        for (ChannelStrip channel : owner.channels)
        {
            if (!channel.hasMixChannels())
            {
                continue;
            }

            // Set once a matching send is handled as tap 5, so that the next send of another bus
            // ends the scan for this channel.
            boolean enabled = false;
            for (SendItem send : channel.main.sends)
            {
                if (send.busIndex == bus)
                {
                    if (!isPre)
                    {
                        tracker.set(send.tapAutomation, tap);
                        break;
                    }
                    else
                    {
                        tracker.set(send.onAutomation, false);
                        tracker.set(send.tapAutomation, tap);

                        enabled = true;
                    }
                }
                else if (enabled)
                {
                    // The first send of another bus after the matches is switched off.
                    tracker.set(send.onAutomation, false);
                    break;
                }
            }
        }
    }
}
