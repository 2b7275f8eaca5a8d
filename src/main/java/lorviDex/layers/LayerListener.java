package lorviDex.layers;

/**
 * Told when the layers of a layer host were rebuilt or reordered, so that it applies its selection
 * to the new layers.
 */
public interface LayerListener {
    void applySelection();

    default void onLayersChanged() {
        applySelection();
    }
}
