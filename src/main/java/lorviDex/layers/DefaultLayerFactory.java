package lorviDex.layers;

import lorviDex.channel6.DataSource;
import lorviDex.channels3.Channel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Makes the layers of a mixer whose default setup has one layer per channel type, in the order
 * given (inputs first, masters last).
 */
public class DefaultLayerFactory extends LayerFactory {
    protected final DataSource<?> source;
    /** The channel types of the default layers, in layer order. */
    public final List<Channel> channels;

    public DefaultLayerFactory(DataSource<?> source, List<Channel> channels) {
        this.source = source;
        this.channels = Collections.unmodifiableList(new ArrayList<>(channels));
    }
}
