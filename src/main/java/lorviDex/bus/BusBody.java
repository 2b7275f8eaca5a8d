package lorviDex.bus;

import lorviDex.strips.ChannelStrip;
import lorviDex.layout.LayoutNode;
import lorviDex.layout.Padding;
import lorviDex.screen.ScreenManager;
import lorviDex.widget.BaseWidget;
import lorviDex.xx.LabelWidget;

/**
 * The body of a bus strip in the mixing view: the name of the bus the strip feeds.
 */
public class BusBody extends BaseWidget {
    private final LabelWidget name = new LabelWidget(screen, "");

    public BusBody(ScreenManager screen) {
        super(screen);
        addChild(this.name);
    }

    /** Shows the bus of a strip. */
    public void update(ChannelStrip strip) {
        this.name.setText(strip == null ? "" : strip.toString());
    }

    @Override
    public LayoutNode buildLayout() {
        return new Padding(this.name).build();
    }
}
