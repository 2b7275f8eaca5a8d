/*
 * Requests registered values from a remote endpoint one group at a time, waiting until every id in
 * a group is answered before moving on. sendPending groups the registry's "first/second" keys by
 * first code. For each group it publishes the ids in pendingIds under the link monitor, sends the
 * request and waits on this object. handleAck removes answered ids and, once the set is empty,
 * passes the ack on and wakes the sender. resume stops the loop.
 */
package lorviDex.valuesync;

import lorviDex.endpoint.RemoteEndpoint;
import lorviDex.link.SessionHandler;
import lorviDex.protocol.Addresses;
import lorviDex.protocol.Message;
import lorviDex.protocol.ValueMessage;
import lorviDex.control.ControlRegistry;
import lorviDex.util.HexCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PendingTracker extends SessionHandler {
    /**
     * Replaced per group under the link monitor, which handleAck and describe also hold while
     * using it.
     */
    private Set<Integer> pendingIds = new HashSet<>();
    private boolean running;
    private boolean pageAcked;

    protected PendingTracker(RemoteEndpoint endpoint, ControlRegistry controls) {
        super(endpoint, controls);
    }

    @Override
    public final void sendPending() {
        running = true;

        // Group the registered keys ("first/second") by their first code.
        Map<Integer, Set<Integer>> pageMap = new HashMap<>();
        for (String key : registry.getEntries().keySet()) {
            // Example: keys "3/7" and "3/9" become group 3 with the set {7, 9}.
            int[] codes = HexCodec.splitInts(key, '/');
            Set<Integer> pageSet = pageMap.get(codes[0]);
            if (pageSet == null) {
                pageSet = new HashSet<>();
                pageMap.put(codes[0], pageSet);
            }
            pageSet.add(codes[1]);
        }
        groups = pageMap.size();

        for (Map.Entry<Integer, Set<Integer>> ent : pageMap.entrySet()) {
            synchronized (link) {
                pendingIds = ent.getValue();
                pageAcked = false;
                requestGroup(ent.getKey());
            }
            // Wait for response to be received
            if (!finished) {
                synchronized (this) {
                    try {
                        // Checked under this monitor, which handleAck takes before setting it, so
                        // an answer that completes the group before the wait is not missed.
                        if (!pageAcked) {
                            wait();
                        }
                    } catch (InterruptedException ex) {

                    }
                    // Reached after a wake-up or a swallowed interrupt; running false means resume
                    // was called, so the method returns without clearing the map.
                    if (running) {
                        continue;
                    } else {
                        return;
                    }
                }
            }
        }
        pageMap.clear();
    }

    @Override
    public final void handleAck(Message ack) {
        // Check response was intended for us
        synchronized (link) {
            if (link.address != ack.header.destination) {
                return;
            } else {
                onActivity();
                // Only these two types remove ids; any other message from the right address still
                // counts as activity and can complete a group whose set is already empty.
                if (ack.header.type == 256 || ack.header.type == 259) {
                    // Remove responded ids from pending set
                    ValueMessage values = (ValueMessage) ack;
                    for (ValueMessage.Entry entry : values.entries) {
                        pendingIds.remove(entry.id);
                    }
                }
                if (pendingIds.isEmpty()) {
                    super.handleAck(ack);
                    // Lock order is link then this; sendPending releases link before waiting on
                    // this.
                    synchronized (this) {
                        pageAcked = true;
                        notify();
                    }
                }
            }
        }
    }

    @Override
    public final void resume() {
        synchronized (this) {
            running = false;
            notifyAll();
        }
        super.resume();
    }

    @Override
    public final String describe() {
        if (link != null) {
            StringBuilder sb = new StringBuilder("to ").append(Addresses.format(link.address));
            synchronized (link) {
                sb.append(", ").append(pendingIds.size()).append(" values pending");
                // Example: pending ids 7 and 9 give "to " plus the address, then ", 2 values
                // pending: 7,9,", in hash-set order.
                if (pendingIds.size() < 5) {
                    sb.append(": ");
                    List<Integer> ids = new ArrayList<>(pendingIds);
                    for (int id : ids) {
                        sb.append(id).append(",");
                    }
                }
            }
            return sb.toString();
        } else {
            return "";
        }
    }
}
