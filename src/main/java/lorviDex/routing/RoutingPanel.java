package lorviDex.routing;

import lorviDex.panel.LayoutPanel;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;
import lorviDex.selector.SimpleSelector;
import lorviDex.strips.ChannelStrip;

/**
 * The part of a dynamics strip that picks where the section's send is routed: a selector over the
 * routing value of the strip shown.
 */
public class RoutingPanel extends LayoutPanel.ThreeSlotStatePanel {
    private final SimpleSelector selector;
    private ChannelStrip channel;

    public RoutingPanel(ScreenManager screen) {
        super(screen);
        this.selector = addChild(new SimpleSelector(screen, "Routing"));
    }

    /** Shows the routing value of a strip; without one the panel is hidden. */
    public void bind(Parameter<Integer> routing, ChannelStrip channel) {
        this.channel = channel;
        this.setVisible(routing != null);
        if (routing != null) {
            this.selector.setSelection(routing);
        }
    }

    /** The strip last bound. */
    public final ChannelStrip getChannel() {
        return this.channel;
    }
}
