package lorviDex.band;

import lorviDex.channel6.DataSource;
import lorviDex.channel6.MicSettings;
import lorviDex.lazy.IntPair;
import lorviDex.lazy.LazyValue;
import lorviDex.options.LinkBase;
import lorviDex.param.Parameter;
import lorviDex.strips.ChannelStrip;

/**
 * The mic settings (gain and phantom power) of the input that feeds a strip: the input group and
 * index that the strip's source link of the given number selects, looked up in the mixer's mic
 * inputs (its entries, laid out by its groups of id and count). Defaults where the strip has no
 * such link or the input has no mic settings.
 */
public final class BandValue extends LazyValue {
    private final DataSource<?> source;
    private final ChannelStrip strip;
    /** The input group the strip's source link selects; null where it has none. */
    private final Parameter<Integer> group;

    public BandValue(DataSource<?> source, ChannelStrip strip, int link) {
        this.source = source;
        this.strip = strip;
        final LinkBase[] links = strip.getDeviceConfigs();
        this.group = link >= 0 && link < links.length ? links[link].indexParam() : null;
    }

    @Override
    protected MicSettings createValue() {
        if (group == null || group.getValue() == null) {
            return new MicSettings();
        }
        final int sourceId = group.getValue();
        int index = 0;
        for (IntPair band : source.groups) {
            if (band.first == sourceId) {
                index += strip.target.index % band.second;
                if (index >= source.entries.size()) {
                    return new MicSettings();
                }
                final MicSettings settings = source.entries.get(index);
                return new MicSettings(settings.gain, settings.phantom);
            }
            index += band.second;
        }
        return new MicSettings();
    }

    @Override
    protected void onFirstListener() {
        if (group != null) {
            group.addListener(this);
        }
    }

    @Override
    protected void onNoListeners() {
        if (group != null) {
            group.removeListener(this);
        }
    }
}
