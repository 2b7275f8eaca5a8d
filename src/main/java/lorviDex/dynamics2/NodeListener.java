package lorviDex.dynamics2;

import lorviDex.channel6.DataSource;
import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.strips.ChannelStrip;

/**
 * A hidden node of a strip that tells the mixer when the strip's name changes, so lists of strip
 * names are built again.
 */
public final class NodeListener extends ModelNode implements ParameterListener<Object> {
    private final ChannelStrip strip;
    private final DataSource<?> source;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public NodeListener(ChannelStrip strip, DataSource<?> source) {
        super("listener");
        this.asItem().setHidden();
        this.strip = strip;
        this.source = source;
        if (strip.config != null && strip.config.name != null) {
            ((Parameter) strip.config.name).addListener(this);
        }
    }

    public ChannelStrip getStrip() {
        return this.strip;
    }

    @Override
    public void dataChanged(Object value, Object source) {
        this.source.fireChanged();
    }
}
