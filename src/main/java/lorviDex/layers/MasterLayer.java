package lorviDex.layers;

import lorviDex.channel6.DataSource;

/**
 * The layer that holds only the master fader of the selected bus; its binding is set by the layer
 * manager whenever the selected source changes.
 */
public final class MasterLayer extends Layer {
    public MasterLayer(DataSource<?> source) {
        this.index = -1;
        this.isMaster = true;
    }
}
