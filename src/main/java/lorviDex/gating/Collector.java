/*
 * Passes a new empty list and this collector to the setValue of the wrapped strip's devices value
 * whenever collect runs.
 */
package lorviDex.gating;

import lorviDex.strips.ChannelStrip;

import java.util.ArrayList;

public class Collector {
    protected final ChannelStrip node;

    public Collector(ChannelStrip result) {
        super();
        this.node = result;
    }

    public void collect() {
        ArrayList list = new ArrayList<>();
        (this.node.devices).setValue(list, this);
    }
}
