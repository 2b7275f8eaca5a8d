package lorviDex.link;

import lorviDex.control.ControlRegistry;
import lorviDex.endpoint.RemoteEndpoint;
import lorviDex.protocol.Message;

/**
 * Asks the console at the end of a link for the values of a registry, group by group, and counts
 * the groups the console has answered. The endpoint is also the lock under which replies are
 * handled.
 */
public abstract class SessionHandler {
    protected final RemoteEndpoint link;
    /** The registry whose values are asked for. */
    protected final ControlRegistry registry;
    /** How many groups are asked for; set by {@link #sendPending}. */
    protected int groups;
    protected int answered;
    /** Set once every group has been answered or the handler was resumed. */
    protected volatile boolean finished;
    private volatile long lastActivity;

    protected SessionHandler(RemoteEndpoint endpoint, ControlRegistry registry) {
        this.link = endpoint;
        this.registry = registry;
    }

    /** Sets {@link #groups} and asks for the values of each group. */
    public abstract void sendPending();

    /** Text of how far the handler got, for when it does not finish. */
    public abstract String describe();

    /** One group has been answered completely. */
    public void handleAck(Message ack) {
        this.answered++;
        if (this.answered >= this.groups) {
            this.finished = true;
        }
    }

    /** Stops waiting for the groups not yet answered. */
    public void resume() {
        this.finished = true;
    }

    /** Asks the console for the values of one group. */
    protected final void requestGroup(int group) {
        this.link.requestGroup(group);
    }

    /** Notes that the console answered, so the link does not count as silent. */
    protected final void onActivity() {
        this.lastActivity = System.currentTimeMillis();
    }

    /** The time of the last answer of the console, in milliseconds; 0 before the first. */
    public final long getLastActivity() {
        return this.lastActivity;
    }
}
