package lorviDex.app;

import lorviDex.channel6.DataSource;
import lorviDex.channel6.MixerBase;
import lorviDex.channels3.Element;
import lorviDex.device2.Device;
import lorviDex.strips.ChannelStrip;

import java.util.List;

/**
 * The mixer model of a console whose values are addressed by dotted paths ("io.in.LCL.1.name",
 * "io.altsw"), as its input and output routing sees it.
 */
public abstract class Context extends DataSource<MixerBase> {

    protected Context(Device device) {
        super(device);
    }

    /** The strips of one channel type, in layout order. */
    public final List<ChannelStrip> strips(Element type) {
        return this.stripsFor(type);
    }
}
