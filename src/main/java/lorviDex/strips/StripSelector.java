/*
 * Steps to the next or previous channel strip of a context's data source. When the user setting
 * for switching channels by layers is on and the layer selection is active, the step comes from
 * the layer selection's index. Otherwise it searches the strip array from a given index for a
 * strip whose isActive is true, wrapping at the ends.
 */
package lorviDex.strips;

import lorviDex.channel6.DataSource;
import lorviDex.context.Context;
import lorviDex.layers.LayerSelection;
import lorviDex.settings.MixerSettingsView;

public final class StripSelector
{
    public interface SelectorOwner
    {
    }
    
    public StripSelector(final Context source, final SelectorOwner owner) {
        this.source = source;
        this.strips = source.getDataSource();
        this.owner = owner;
    }
    
    public final ChannelStrip selectForward(final int n) {
        final LayerSelection selection = this.source.getLayerHost().getSelectionModel();
        // The layer's index is used directly as an array index, without an isActive check.
        if (this.source.getSettings().userAppSettings.isUseLayersForChannelSwitching() && selection.isActive()) {
            final int index = selection.getNext();
            final SelectorOwner owner = this.owner;
            return this.strips.channels[index];
        }
        return this.findNext(n);
    }
    
    public final ChannelStrip selectBackward(final int n) {
        final MixerSettingsView settings = this.source.getSettings().userAppSettings;
        final LayerSelection selection = this.source.getLayerHost().getSelectionModel();
        if (settings.isUseLayersForChannelSwitching() && selection.isActive()) {
            final int index = selection.getPrevious();
            final SelectorOwner owner = this.owner;
            return this.strips.channels[index];
        }
        return this.findPrevious(n);
    }
    
    // Searches forward for an active strip, wrapping around to the first one.
    private ChannelStrip findNext(int n) {
        // Scans from n to the end, then once more from 0; a second pass without a hit returns
        // null. E.g. with 5 strips, n = 3 and only strip 1 active: 3 and 4 fail, then the pass
        // from 0 finds strip 1.
        boolean wrapped = false;
        while (true) {
            for (int length = this.strips.channels.length; n < length; ++n) {
                final ChannelStrip channelStrip;
                if ((channelStrip = this.strips.channels[n]).isActive()) {
                    final SelectorOwner owner = this.owner;
                    return channelStrip;
                }
            }
            if (wrapped) {
                return null;
            }
            wrapped = true;
            n = 0;
            continue;
        }
    }
    
    // Searches backward for an active strip, continuing from the last one.
    private ChannelStrip findPrevious(final int n) {
        int i = n;
        while (i >= 0) {
            final ChannelStrip channelStrip;
            if ((channelStrip = this.strips.channels[i]).isActive()) {
                final SelectorOwner owner = this.owner;
                return channelStrip;
            }
            --i;
        }
        // Scanning down from n found nothing. When n was already the last index a full scan has
        // run, so the result is null; otherwise it retries from the last strip through
        // selectBackward.
        if (n == this.strips.channels.length - 1) {
            return null;
        }
        return this.selectBackward(this.strips.channels.length - 1);
    }
    
    private final Context source;
    private final DataSource<?> strips;
    private final SelectorOwner owner;
}
