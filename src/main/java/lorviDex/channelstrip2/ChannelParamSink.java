/*
 * Receives numbered items from an ItemParser and writes each into the matching strip parameter,
 * converting level and pan text through the routing spec of the shared data source.
 * ChannelStripFactory creates the instance, sets only the parameters the channel has, and attaches
 * a parser to it only for tracked channels. Every branch checks its parameter for null, so items
 * for parameters that were never set are dropped.
 */
package lorviDex.channelstrip2;

import lorviDex.channel6.DataSource;
import lorviDex.routing.RoutingSpec;
import lorviDex.parse.ItemParser;
import lorviDex.parse.ParsedItemListener;
import lorviDex.send2.ChannelStrip;

public final class ChannelParamSink extends ChannelStrip implements ParsedItemListener {

    private final DataSource<?> context;

    protected ChannelParamSink(DataSource<?> context) {
        this.context = context;
    }

    @Override
    public final void itemParsed(int item, String data) {
        // The routing spec is read again on every item, so level and pan conversion follow
        // whatever spec the data source holds at that moment.
        RoutingSpec p = context.routing;
        // Item numbers map as 1 on, 2 fader, 3 stereo button, 4 pan, 5 mono button and 6 mono
        // level; any other number is ignored.
        switch (item) {
            case 1:
                if (on != null)
                    on.set(Boolean.valueOf(ItemParser.parseBoolean(data)), null);
                break;
            case 2:
                if (fader != null)
                    fader.set(Float.valueOf(p.level.convert(ItemParser.parseLevel(data))), null);
                break;
            case 3:
                if (stereoOn != null) {
                    stereoOn.set(Boolean.valueOf(ItemParser.parseBoolean(data)), null);
                    break;
                }
                // without a stereo button the item is handled as the pan value
            case 4:
                if (pan != null)
                    pan.set(Float.valueOf(p.pan.convert(Float.parseFloat(data))), null);
                break;
            case 5:
                if (monoOn != null)
                    monoOn.set(Boolean.valueOf(ItemParser.parseBoolean(data)), null);
                break;
            case 6:
                if (monoLevel != null)
                    monoLevel.set(Float.valueOf(p.level.convert(ItemParser.parseLevel(data))), null);
                break;
        }
    }
}
