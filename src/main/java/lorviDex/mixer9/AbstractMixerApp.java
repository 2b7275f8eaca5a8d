/*
 * Base for mixer apps that sets up strip relations. setupRouting pairs the aux and fx return
 * strips, then relates the main channel name to the next name. Each relation decides which menu
 * items are left out, and subclasses supply the element factory.
 */
package lorviDex.mixer9;

import lorviDex.channel6.MixerBase;
import lorviDex.util.Registry;
import lorviDex.itemtree.MenuItem;
import lorviDex.pipeline.StageBuilder;

import java.util.List;

public abstract class AbstractMixerApp<T extends MixerBase>
        extends lorviDex.channel6.DataSource<T>
{
    public AbstractMixerApp(lorviDex.device2.Device device)
    {
        super(device);
    }

    protected final void setupRouting()
    {
        wirePorts(this.mixer.aux);
        wirePorts(this.mixer.fxReturn);
        // The main relation leaves out any item whose key starts with the channel sends prefix and
        // ends with the send level key, as well as whatever the base excludes.
        lorviDex.relations.RelationParameter masterRelation = new lorviDex.relations.RelationParameter(this.channelNames[this.mixer.main.start], this) {
            @Override
            public final boolean excludeItem(String str, MenuItem item)
            {
                return super.excludeItem(str, item) ||
                        str.startsWith(lorviDex.dynamics2.ParamIds.channelPrefix + ".sends") && str.endsWith(
                                lorviDex.dynamics2.ParamIds.sendIds.levelId.key);
            }
        };
        // channelNames needs an entry at main.start + 1.
        masterRelation.setActive(this.channelNames[this.mixer.main.start + 1]);
    }

    private void wirePorts(lorviDex.channels3.Channel channel)
    {
        List strips = this.getStrips(channel);
        int index = 0;

        // Strips come in pairs: each one is related to the next
        while (index < strips.size())
        {
            lorviDex.strips.ChannelStrip strip = (lorviDex.strips.ChannelStrip) strips.get(index);
            lorviDex.relations.RelationParameter relation = new lorviDex.relations.RelationParameter(strip, this) {
                @Override
                public final boolean excludeItem(String str, MenuItem item)
                {
                    // Items of category 10 are never excluded; all other items follow the base
                    // rule.
                    return item.getCategory() == 10 ? false : super.excludeItem(str, item);
                }
            };
            // Strip index+1 becomes the partner of strip index, so the list is read as consecutive
            // pairs and needs an even size.
            relation.setActive((lorviDex.strips.ChannelStrip) strips.get(index + 1));
            index += 2;
        }

    }

    public abstract Registry.Factory<lorviDex.paths.ChannelPaths, StageBuilder<?>> getElementFactory();
}
