package lorviDex.processor;

import lorviDex.channel6.DataSource;
import lorviDex.control.Control;
import lorviDex.panel.BasePanel;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;

/**
 * A dynamics graph as a panel of its own: it fills the panel and is painted with the panel's
 * section. The flipped form shows the graph mirrored, for sections that work upwards.
 */
public class ProcessorWrapper extends BasePanel<Control> {
    protected final ProcessorBase processor;

    public ProcessorWrapper(ScreenManager screen, ProcessorBase processor) {
        super(screen);
        this.processor = processor;
        addChild(processor);
    }

    @Override
    public void paint(Control control, ChannelStrip strip, DataSource<?> data) {
        processor.paint(control, strip, data);
    }

    @Override
    public void layoutContent(float x, float y, float width, float height) {
        processor.setBounds(x, y, width, height);
    }

    /** The wrapper of a graph that is shown mirrored. */
    public static class Flipped extends ProcessorWrapper {

        public Flipped(ScreenManager screen, ProcessorBase processor) {
            super(screen, processor);
        }
    }
}
