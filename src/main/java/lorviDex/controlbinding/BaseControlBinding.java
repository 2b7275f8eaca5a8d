package lorviDex.controlbinding;

import lorviDex.channel6.DataSource;
import lorviDex.control.Control;
import lorviDex.param.ParameterListener;
import lorviDex.processor.ToggleProcessor;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;

/**
 * The compressor curve of a section that follows one further value of the section: when that
 * value changes, {@link #listener} paints the section again with what it was last painted with.
 */
public abstract class BaseControlBinding extends ToggleProcessor {

    /** Repaints the bound section; subclasses attach it to the values they follow. */
    protected final ParameterListener<Integer> listener = (value, source) -> repaint();

    private ChannelStrip strip;
    private DataSource<?> source;

    protected BaseControlBinding(ScreenManager screen, boolean compact) {
        super(screen, compact);
    }

    @Override
    public void paint(Control control, ChannelStrip strip, DataSource<?> source) {
        this.strip = strip;
        this.source = source;
        super.paint(control, strip, source);
    }

    @Override
    public void unbind() {
        this.control = null;
        this.strip = null;
        this.source = null;
        super.unbind();
    }

    /** Paints the section again, past the overrides of {@link #paint}, which attach listeners. */
    private void repaint() {
        if (this.control != null) {
            super.paint(this.control, this.strip, this.source);
            invalidate();
        }
    }
}
