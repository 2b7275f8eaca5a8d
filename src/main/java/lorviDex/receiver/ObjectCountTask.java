/*
 * Counts the distinct object slots in one address category, stores that count as the expected
 * total, issues requests, and reports progress against that total.
 */
package lorviDex.receiver;

import lorviDex.util.HexCodec;
import lorviDex.connection.ConnectionSettings;
import lorviDex.control.ControlRegistry;
import lorviDex.receiverbase.DataTask;
import lorviDex.siaddress.SiAddress;

import java.util.HashSet;
import java.util.Set;

public final class ObjectCountTask extends DataTask {
    protected ObjectCountTask(ConnectionSettings settings, ControlRegistry registry) {
        super(settings, registry);
    }

    @Override public final void countObjects() {
        // Counts the distinct objects whose address shares the upper part of address (0, 0)
        int categoryMask = SiAddress.compose(0, 0) >> 8;
        // The set drops duplicates, so two names whose first field gives the same slot count once.
        Set<Integer> slots = new HashSet<>();
        for (String name : objects.getEntries().keySet()) {
            int slot;
            // Only the first '/'-separated field is used; shifting it right by 8 drops its low 8
            // bits, so slots that differ only there fall in the same category.
            if ((slot = HexCodec.splitInts(name, '/')[0]) >> 8 == categoryMask) {
                slots.add(slot);
            }
        }

        total = slots.size();
        request(0);
        request(64);
    }

    /**
     * Pairs the count received so far with the total computed by countObjects.
     */
    @Override public final String describeProgress() {
        return "Only received " + received + "/" + total + " objects";
    }
}
