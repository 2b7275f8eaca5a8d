package lorviDex.surface;

/**
 * The layers of a console's own control surface, each with one page of buttons.
 */
public final class SurfaceLayers {
    private final Layer[] layers;

    /**
     * @param layerCount  how many layers the surface has
     * @param buttonCount how many buttons each layer's page has
     */
    public SurfaceLayers(int layerCount, int buttonCount) {
        this.layers = new Layer[layerCount];
        for (int i = 0; i < layerCount; i++) {
            this.layers[i] = new Layer(new ButtonPage(buttonCount));
        }
    }

    public Layer layer(int index) {
        return this.layers[index];
    }

    public static final class Layer {
        private final ButtonPage page;

        Layer(ButtonPage page) {
            this.page = page;
        }

        public ButtonPage getPage() {
            return this.page;
        }
    }
}
