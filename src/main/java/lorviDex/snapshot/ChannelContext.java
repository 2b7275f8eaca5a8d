package lorviDex.snapshot;

import java.util.ArrayList;
import java.util.List;

/**
 * What a connection offers for a log-in: the snapshot slots of the console.
 */
public final class ChannelContext {
    public final List<SnapshotSlot> slots = new ArrayList<>();
}
