package lorviDex.console;

import lorviDex.channel6.DataSource;
import lorviDex.channels3.Channel;
import lorviDex.convert.Context;
import lorviDex.device2.Device;
import lorviDex.options.LinkBase;
import lorviDex.qumixer.MixerBase;

import java.util.List;

/**
 * The mixer model of a Qu console as its pages and sections see it: the channel layout with its
 * stereo types, the value encoders of the console's own ranges and the routing links of its
 * channels.
 */
public abstract class ConsoleModel extends DataSource<MixerBase> {
    public final Levels levels;

    protected ConsoleModel(Device device, Levels levels) {
        super(device);
        this.levels = levels;
    }

    /** The links (source choices) of the strips of one channel type, in strip order. */
    public abstract List<LinkBase> linksFor(Channel channel);

    /** The encoders of the console's level, gain and frequency values. */
    public static final class Levels {
        public final Context levelEncoder;
        public final Context gainEncoder;
        public final Context frequencyEncoder;

        public Levels(Context levelEncoder, Context gainEncoder, Context frequencyEncoder) {
            this.levelEncoder = levelEncoder;
            this.gainEncoder = gainEncoder;
            this.frequencyEncoder = frequencyEncoder;
        }
    }
}
