/*
 * Computes a channel strip's mic settings on demand from the device data source. The strip's first
 * device-config link supplies an index parameter that picks one group in the source's group list.
 * The strip's own index, wrapped by that group's size, then picks an entry in the flat entry list.
 * Group sizes are summed to find where each group starts in that list. The selector listens to the
 * index parameter only while it has listeners of its own.
 */
package lorviDex.bandview;

import lorviDex.param.Parameter;
import lorviDex.channel6.DataSource;
import lorviDex.channel6.MicSettings;
import lorviDex.strips.ChannelStrip;
import lorviDex.lazy.IntPair;
import lorviDex.lazy.LazyValue;
import lorviDex.options.LinkBase;
import lorviDex.tfdevice.TfDevice;

public final class BandSelector extends LazyValue
{
    private final Parameter<Integer> bandIndex;
    private final DataSource<?> model;
    private final ChannelStrip context;


    public BandSelector(ChannelStrip context, TfDevice model)
    {
        this.model = model;
        this.context = context;

        // Only the first link's index parameter is used. With no links, bandIndex stays null,
        // every createValue returns default settings, and listener registration is skipped.
        LinkBase[] links = context.getDeviceConfigs();
        if (links.length > 0)
            bandIndex = links[0].indexParam();
        else
            bandIndex = null;
    }


    @Override
    public MicSettings createValue()
    {
        if (bandIndex == null)
            return new MicSettings();
        // Channel type 1 (aux) always yields default settings.
        if (context.target.channel.id == 1)
            return new MicSettings();

        int sourceId = bandIndex.getValue();
        int index = 0;
        // Example: groups (5,4),(7,8), sourceId 7, strip index 10: the first group adds 4, and the
        // match adds 10 % 8 = 2, giving entry 6.
        for (IntPair band : model.groups)
        {
            if (band.first == sourceId)
            {
                int localIndex = context.target.index;
                // Group sizes must be nonzero here, because modulo by zero throws
                // ArithmeticException.
                index += localIndex % band.second;
                if (index >= model.entries.size())
                    return new MicSettings();

                // Only gain and phantom are copied.
                MicSettings micSettings = model.entries.get(index);
                return new MicSettings(micSettings.gain, micSettings.phantom);
            }

            index += band.second;
        }

        // Reached when no group id equals the selected source id.
        return new MicSettings();
    }


    @Override
    public void onFirstListener()
    {
        if (bandIndex == null)
            return;
        // Paired with the removal in onNoListeners, so the subscription exists only between the
        // first listener and the last.
        bandIndex.addListener(this);
    }


    @Override
    public void onNoListeners()
    {
        if (bandIndex == null)
            return;
        bandIndex.removeListener(this);
    }
}
