package lorviDex.links;

import lorviDex.channel6.DataSource;
import lorviDex.strips.ChannelStrip;

import java.util.function.Supplier;

/**
 * Ties a control to the strip its action currently points to, on the mixer the strip belongs to;
 * the strip is asked for each time, so the link follows the action.
 */
public final class ValueLink {
    private Supplier<ChannelStrip> strip = () -> null;
    private DataSource<?> source;

    public void bind(Supplier<ChannelStrip> strip, DataSource<?> source) {
        this.strip = strip == null ? () -> null : strip;
        this.source = source;
    }

    /** The strip linked now, or null. */
    public ChannelStrip getStrip() {
        return this.strip.get();
    }

    public DataSource<?> getSource() {
        return this.source;
    }
}
