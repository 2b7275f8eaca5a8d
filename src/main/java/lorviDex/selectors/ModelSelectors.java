package lorviDex.selectors;

import lorviDex.controllers.ChannelController;
import lorviDex.param.ParameterListener;

/** The listeners of a dLive strip's input selection (which of its inputs A to D it takes). */
public final class ModelSelectors {
    private ModelSelectors() {
    }

    /**
     * Follows the input a strip selects. Where the console keeps the selection of the strip's
     * object (at the address) is not known to this build, so the selection stays a value of the app.
     */
    public static final class IndexSelector implements ParameterListener<Integer> {
        public final ChannelController controller;
        public final String address;
        public final int id;

        public IndexSelector(ChannelController controller, String address, int id) {
            this.controller = controller;
            this.address = address;
            this.id = id;
        }

        @Override
        public void dataChanged(Integer value, Object source) {
        }
    }
}
