package lorviDex.layers;

/**
 * Makes the (empty) layers of a mixer; a mixer family whose layers need more than the plain layer
 * supplies its own factory.
 */
public class LayerFactory {
    protected boolean masterEnabled;

    /** Whether layers made from now on show the master fader after their own faders. */
    public void setMasterEnabled(boolean masterEnabled) {
        this.masterEnabled = masterEnabled;
    }

    public Layer create() {
        Layer layer = new Layer();
        layer.masterEnabled = masterEnabled;
        return layer;
    }
}
