package lorviDex.selectors;

import lorviDex.controllers.ChannelController;
import lorviDex.param.ParameterListener;

/** The listeners of a dLive strip's input switching (whether it switches between its inputs A to D). */
public final class SwitchSelectors {
    private SwitchSelectors() {
    }

    /**
     * Follows the strip's input switching. Where the console keeps it for the strip's object (at
     * the address) is not known to this build, so it stays a value of the app.
     */
    public static final class SwitchSelector implements ParameterListener<Integer> {
        public final ChannelController controller;
        public final String address;
        public final int id;

        public SwitchSelector(ChannelController controller, String address, int id) {
            this.controller = controller;
            this.address = address;
            this.id = id;
        }

        @Override
        public void dataChanged(Integer value, Object source) {
        }
    }
}
