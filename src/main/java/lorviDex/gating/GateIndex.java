/*
 * Maps each channel type of a mixer to the selectors that apply to it, and answers whether a
 * selector index is enabled for a channel type or for a stage builder's target type. indexNodes
 * must run before any lookup. entriesFor returns the map entry as is, so it is null for a channel
 * type that was never indexed, and the isEnabled, supports and allows methods call containsIndex
 * on that result.
 */
package lorviDex.gating;

import lorviDex.channel6.MixerBase;
import lorviDex.channels3.Channel;
import lorviDex.pipeline.StageBuilder;

import java.util.HashMap;
import java.util.Map;

public class GateIndex {
    private final Map<Channel, SelectionList> entries = new HashMap<>();

    /**
     * A selector with neither nodes nor indices applies to every channel type. Otherwise it
     * applies when the channel is one of its nodes, compared by identity, or when the channel's id
     * is one of its indices. Calling this again replaces the list of each channel type that the
     * mixer returns.
     */
    protected final void indexNodes(java.util.List<Selector> groups, MixerBase mixer) {
        for (final Channel channel : mixer.getChannelTypes()) {
            SelectionList list = new SelectionList();
            for (final Selector selector : groups) {
                boolean b;
                if (!(selector.nodes.length == 0 && selector.indices.length == 0)) {
                    Channel[] nodes;
                    int length = (nodes = selector.nodes).length;
                    int j = 0;
                    // Scans nodes first and, once they run out, scans indices. b ends true on the
                    // first match and false when neither array holds the channel.
                    search:
                    while (true) {
                        if (j < length) {
                            if (channel == nodes[j]) {
                                b = true;
                                break;
                            }
                            ++j;
                        } else {
                            int[] indices;
                            int length2 = (indices = selector.indices).length;
                            int k = 0;
                            while (k < length2) {
                                if (indices[k] == channel.id) {
                                    b = true;
                                    break search;
                                }
                                ++k;
                            }
                            b = false;
                            break;
                        }
                    }
                } else {
                    b = true;
                }
                if (b) {
                    list.add(selector);
                }
            }
            // The list keeps the order of groups, so the positions that offsetOf computes follow
            // that order.
            this.entries.put(channel, list);
        }
    }

    public final boolean isEnabled(Channel type, int index) {
        return this.entriesFor(type).containsIndex(index);
    }

    /** The same as {@link #isEnabled(Channel, int)}. */
    public final boolean supports(Channel type, int index) {
        return isEnabled(type, index);
    }

    /** The same as {@link #isEnabled(Channel, int)}. */
    public final boolean allows(Channel type, int index) {
        return isEnabled(type, index);
    }

    /**
     * Looks up the entries of the builder's target channel type.
     */
    public final boolean isEnabled(StageBuilder<?> node, int index) {
        return this.entriesFor(node.target).containsIndex(index);
    }

    /** The same as {@link #isEnabled(StageBuilder, int)}. */
    public final boolean supports(StageBuilder<?> node, int index) {
        return isEnabled(node, index);
    }

    public final SelectionList entriesFor(Channel nodeType) {
        return this.entries.get(nodeType);
    }
}
