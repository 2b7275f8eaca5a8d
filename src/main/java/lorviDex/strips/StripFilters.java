/*
 * Finds the strips assigned to a DCA strip. collectGainSlots pairs each strip with its switch for
 * that DCA, and collectActiveSlots keeps the strips whose switch is on.
 */
package lorviDex.strips;

import lorviDex.channel6.DataSource;
import lorviDex.util.Pair;
import lorviDex.param.Parameter;

import java.util.ArrayList;
import java.util.List;

public final class StripFilters
{
    // Pairs every strip that has DCA switches with its switch for the given DCA strip.
    public static List<Pair<ChannelStrip, Parameter<Boolean>>> collectGainSlots(final ChannelStrip channelStrip, final DataSource<?> dataSource) {
        // The DCA's position within the DCA range indexes each strip's switch array: a DCA strip
        // at index 100 with a DCA start of 96 uses switch 3.
        final int n = channelStrip.target.index - dataSource.mixer.dca.start;
        final List<Pair<ChannelStrip, Parameter<Boolean>>> list = new ArrayList<>();
        for (final ChannelStrip next : dataSource.channels) {
            if (next.channelGroup != null && next.channelGroup.hasDca()) {
                final Parameter[] dcaSwitches = next.channelGroup.dcaSwitches;
                // Strips with fewer switches than that position are skipped rather than failing.
                if (n >= dcaSwitches.length) {
                    continue;
                }
                list.add(new Pair<ChannelStrip, Parameter<Boolean>>(next, dcaSwitches[n]));
            }
        }
        return list;
    }
    
    public static List<ChannelStrip> collectActiveSlots(final ChannelStrip channelStrip, final DataSource<?> dataSource) {
        final List<Pair<ChannelStrip, Parameter<Boolean>>> collectGainSlots = collectGainSlots(channelStrip, dataSource);
        final ArrayList<ChannelStrip> list = new ArrayList<ChannelStrip>();
        for (final Pair<ChannelStrip, Parameter<Boolean>> pair : collectGainSlots) {
            // getValue is unboxed here, so each switch must hold a non-null value.
            if (pair.second.getValue()) {
                list.add(pair.first);
            }
        }
        return list;
    }
}
