package lorviDex.routing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorviDex.options.LinkBase;
import lorviDex.param.Parameter;
import lorviDex.util.Pair;

/**
 * Finds the links that clash with a link's new endpoint. Each channel id that needs checking has a
 * node: a single node claims one slot, a paired node the two neighbouring slots of a stereo pair.
 * The links that end on what the changed link now claims become the node's connections, and the
 * link handler decides what happens to them.
 */
public final class RoutingGraph {

    /** Told about a node whose connections clash with the changed link. */
    public interface LinkHandler {
        void onConnections(Node node, Object origin);
    }

    /** The parameters of a clashing link. */
    public static final class Target {
        private final LinkBase link;

        Target(LinkBase link) {
            this.link = link;
        }

        @SuppressWarnings("unchecked")
        public Parameter<Integer> channelValue() {
            return this.link.typeParam();
        }

        @SuppressWarnings("unchecked")
        public Parameter<Integer> slotValue() {
            return this.link.indexParam();
        }
    }

    /** A clashing link and the channel and slot it ends on. */
    public static final class Connection {
        public final Pair<Integer, Integer> endpoint;
        public final Target target;

        Connection(Pair<Integer, Integer> endpoint, Target target) {
            this.endpoint = endpoint;
            this.target = target;
        }
    }

    /** The slots of one channel id, and the connections found by the last route. */
    public abstract static class Node {
        public final List<Connection> connections = new ArrayList<>();

        /** Whether a link ending on slot {@code slot} clashes with one that now ends on {@code chosen}. */
        protected abstract boolean claims(int chosen, int slot);
    }

    public static final class SingleNode extends Node {
        @Override
        protected boolean claims(int chosen, int slot) {
            return slot == chosen;
        }
    }

    /** Slots 2n and 2n+1 are the left and right of one stereo unit. */
    public static final class PairedNode extends Node {
        @Override
        protected boolean claims(int chosen, int slot) {
            return slot >= 0 && chosen >= 0 && slot / 2 == chosen / 2;
        }
    }

    private final Map<Integer, Node> nodes = new HashMap<>();
    private LinkHandler handler;

    public void addNode(Node node, int channel) {
        this.nodes.put(channel, node);
    }

    public void setLinkHandler(LinkHandler handler) {
        this.handler = handler;
    }

    /**
     * Checks the links against the endpoint {@code head} now points at; {@code head} itself and
     * {@code own} (a further link of the same owner, may be null) never clash.
     */
    public void route(LinkBase[] links, LinkBase head, LinkBase own, Object origin) {
        final Pair<Integer, Integer> chosen = LinkBase.toPair(head);
        final Node node = this.nodes.get(chosen.first);
        if (node == null || links == null) {
            return;
        }
        node.connections.clear();
        for (LinkBase link : links) {
            if (link == null || link == head || link == own) {
                continue;
            }
            final Pair<Integer, Integer> endpoint = LinkBase.toPair(link);
            if (endpoint.first.equals(chosen.first) && node.claims(chosen.second, endpoint.second)) {
                node.connections.add(new Connection(endpoint, new Target(link)));
            }
        }
        if (this.handler != null && !node.connections.isEmpty()) {
            this.handler.onConnections(node, origin);
        }
    }
}
