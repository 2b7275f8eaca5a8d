package lorviDex.layers;

/**
 * A layer as the default grouping proposes it: its name and the flat indices of its channels.
 */
public final class LayerSpec {
    public final String name;
    public final int[] channels;

    public LayerSpec(String name, int[] channels) {
        this.name = name;
        this.channels = channels;
    }
}
