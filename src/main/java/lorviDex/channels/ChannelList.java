package lorviDex.channels;

import lorviDex.channel6.DataSource;
import lorviDex.strips.ChannelStrip;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The input channels of a mixer (the strips of its input channel type), read from the mixer's
 * current strips each time the list is gone through.
 */
public final class ChannelList implements Iterable<ChannelEntry> {
    private final DataSource<?> source;

    public ChannelList(DataSource<?> source) {
        this.source = source;
    }

    /** The entries as they are now, in layout order. */
    public List<ChannelEntry> toList() {
        final List<ChannelEntry> entries = new ArrayList<>();
        final ChannelStrip[] strips = source.strips;
        for (int i = 0; i < strips.length; i++) {
            final ChannelStrip strip = strips[i];
            if (strip != null && strip.target != null && strip.target.index >= 0
                    && source.mixer.input.covers(strip.target.index)) {
                entries.add(new ChannelEntry(i));
            }
        }
        return entries;
    }

    @Override
    public Iterator<ChannelEntry> iterator() {
        return toList().iterator();
    }
}
