package lorviDex.mixer;

import lorviDex.channel6.DataSource;
import lorviDex.convert.Context;
import lorviDex.routing.RoutingSpec;
import lorviDex.settings.ChannelSettings;

/**
 * The value contexts of a console whose strips also have a stereo width (the WING family): the
 * routing spec's contexts plus {@link #widthScale}. It is also the settings the family's strip
 * nodes are built with.
 */
public abstract class MixerRanges extends RoutingSpec implements ChannelSettings {
    /** Stereo width of a strip. */
    public final Context widthScale;

    protected MixerRanges(DataSource<?> source) {
        super(source);
        widthScale = createWidth();
    }

    /** Stereo width of a strip. */
    public abstract Context createWidth();
}
