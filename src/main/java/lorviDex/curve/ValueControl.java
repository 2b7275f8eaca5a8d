package lorviDex.curve;

import lorviDex.channel6.DataSource;
import lorviDex.control.Control;
import lorviDex.processor.ProcessorNode;
import lorviDex.routing.RoutingSpec;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;
import lorviDex.switches.SwitchNode;

/**
 * A gate graph whose drawing follows the mode of the block it is bound to: the gate curve, a plain
 * level offset ({@link #renderValue}) or an expander of a given ratio ({@link #renderMode}).
 * Painting a section binds the graph to the section's mode, with the value contexts of its console.
 */
public abstract class ValueControl extends SwitchNode {
    /** The block the graph is bound to; null before {@link #bind}. */
    protected ProcessorNode bound;
    /** The value contexts of the console; null before {@link #bind}. */
    protected RoutingSpec spec;
    /** The level offset, in dB, shown where a mode has no curve of its own: none. */
    protected float fallbackValue;

    private static final int GATE = 0;
    private static final int OFFSET = -1;
    private int shown = GATE;
    private float shownValue;
    private float shownOffset;

    protected ValueControl(ScreenManager screen, boolean child) {
        super(screen, child);
    }

    public void bind(ProcessorNode node, RoutingSpec spec) {
        this.bound = node;
        this.spec = spec;
    }

    @Override
    public void paint(Control control, ChannelStrip strip, DataSource<?> data) {
        super.paint(control, strip, data);
        if (control != null && control.getMode() != null && bound == null) {
            bind(control::getMode, data == null ? null : data.routing);
        }
    }

    /** Draws the gate curve. */
    public void refresh() {
        shown = GATE;
    }

    /** Draws the output as the input moved by a fixed level, in dB. */
    protected void renderValue(ProcessorNode node, float value) {
        shown = OFFSET;
        shownValue = value;
    }

    /** Draws an expander of the given ratio below the threshold, moved by the offset in dB. */
    protected void renderMode(ProcessorNode node, int ratio, float offset) {
        shown = Math.max(1, ratio);
        shownOffset = offset;
    }

    @Override
    protected float transfer(float inputDb) {
        if (shown == GATE) {
            return super.transfer(inputDb);
        }
        if (shown == OFFSET) {
            return inputDb + shownValue;
        }
        if (control == null) {
            return inputDb;
        }
        final float threshold = valueOf(control.getThreshold(), MIN_DB);
        final float out = inputDb < threshold ? threshold + (inputDb - threshold) * shown : inputDb;
        return out + shownOffset;
    }

    @Override
    public void dispose() {
        super.dispose();
        bound = null;
    }
}
