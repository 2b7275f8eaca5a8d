package lorviDex.bus;

import lorviDex.channel6.DataSource;
import lorviDex.strips.ChannelStrip;

/**
 * A view whose content shows one strip of a mixer; binding it to another strip replaces what it
 * shows.
 */
public interface Bindable {

    void bind(ChannelStrip strip, DataSource<?> source);
}
