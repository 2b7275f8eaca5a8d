/*
 * Holds an immutable selector: an index, a size, and the channel types or channel ids it is
 * limited to. Empty nodes and indices mean it applies to every channel type. Each constructor
 * fills at most one restriction array and leaves the other empty, and the nodes form sets size to
 * 0.
 */
package lorviDex.gating;

import lorviDex.channels3.Channel;

public final class Selector {
    public final int index;
    public final int size;
    public final Channel[] nodes;
    public final int[] indices;

    public Selector(int index, int size) {
        super();
        this.size = size;
        this.index = index;
        this.indices = new int[0];
        this.nodes = new Channel[0];
    }

    public Selector(int index, int size, int... indices) {
        super();
        this.size = size;
        this.index = index;
        // The varargs array is stored as given.
        this.indices = indices;
        this.nodes = new Channel[0];
    }

    public Selector(int index, Channel... nodes) {
        super();
        this.size = 0;
        this.index = index;
        this.nodes = nodes;
        this.indices = new int[0];
    }
}
