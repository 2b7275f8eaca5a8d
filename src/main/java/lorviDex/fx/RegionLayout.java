/*
 * Describes how effect ids and param ids split into regions of channel blocks. Subclasses give the
 * regions, the None id (stride), and the ids that ChannelMapper uses for its FX group (offset) and
 * its Dyn8 group (count).
 */
package lorviDex.fx;

import lorviDex.qumixer.MixerBase;
import lorviDex.channels3.Channel;

public abstract class RegionLayout {

    protected final MixerBase context, mixer;

    public RegionLayout(MixerBase dyn) {
        context = mixer = dyn;
    }

    public abstract int stride();

    /** The same as {@link #stride()}: the group id that stands for no source ("None"). */
    public final int getValue() {
        return stride();
    }

    public abstract int offset();

    public abstract int count();

    public abstract Region[] regions();

    public static final class Region {

        public final Channel block;
        public final int step;
        public final int start;
        public final int length;

        /**
         * The parameter names do not match the fields: block is stored in start, slice in step and
         * width in length.
         */
        public Region(Channel channels, int block,
                      int slice, int width) {
            this.block = channels;
            this.start = block;
            this.step = slice;
            this.length = width;
        }
    }
}
