package lorviDex.toggles;

import lorviDex.channel6.DataSource;
import lorviDex.control.Control;
import lorviDex.overlay.OverlayWidget;
import lorviDex.processor.ProcessorWrapper;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;

/**
 * A dynamics graph as a panel of its own: it fills the panel and is painted with the panel's
 * section.
 */
public class ToggleFrame extends ProcessorWrapper {

    public ToggleFrame(ScreenManager screen, ToggleNode graph) {
        super(screen, graph);
    }

    /** The frame with the section's gain-reduction timeline drawn over the graph. */
    public static final class Overlay extends ToggleFrame {
        private final OverlayWidget timeline;

        public Overlay(ScreenManager screen, ToggleNode graph) {
            super(screen, graph);
            this.timeline = addChild(new OverlayWidget(screen, graph));
        }

        @Override
        public void paint(Control control, ChannelStrip strip, DataSource<?> data) {
            super.paint(control, strip, data);
            timeline.setControl(control);
        }

        @Override
        public void layoutContent(float x, float y, float width, float height) {
            super.layoutContent(x, y, width, height);
            timeline.setBounds(x, y, width, height);
        }
    }
}
