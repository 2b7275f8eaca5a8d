/*
 * Turns the channel types of a data source's mixer into one array of channel strips, asking the
 * subclass for a StageBuilder per type. build first creates the strips in type order, width strips
 * per type. It then walks the same order again to rewind each builder and finish every strip, so
 * finishing sees the whole array. Types whose width is zero or less get no builder and no strips.
 */
package lorviDex.pipeline;

import lorviDex.channel6.DataSource;
import lorviDex.channel6.MixerBase;
import lorviDex.strips.ChannelStrip;
import lorviDex.channels3.Channel;
import lorviDex.context.ChannelContext;
import lorviDex.control.ControlRegistry;
import lorviDex.util.ArrayBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder responsible for constructing and ordering channel strip chains from a data source.
 *
 * <p>This builder maps channels to StageBuilders and produces an array of ChannelStrip instances.
 */
public abstract class ChainBuilder<TSource extends DataSource<?>> implements NodeSource {
    protected final TSource source;
    /** The same object as {@link #source}. */
    protected final TSource engine;
    protected final boolean flag;
    protected final ChannelContext options2;
    protected final ControlRegistry scheduler;
    protected final MixerBase graph;

    /**
     * Caches the source's mixer and timer, and the options and their flag, so that each
     * StageBuilder can read them from this parent.
     */
    public ChainBuilder(TSource source, ChannelContext options) {
        super();
        this.source = this.engine = source;
        this.options2 = options;
        this.flag = options.flag;
        this.graph = source.mixer;
        this.scheduler = source.getTimer();
    }

    @Override
    public ChannelStrip[] build() {
        List<Channel> types = this.source.mixer.getChannelTypes();
        List<Pending<TSource>> list = new ArrayList<>(types.size());
        for (Channel it : types) {
            Channel nodeType;
            // Only channel types with a positive width get a builder. The assert requires
            // createBuilder to return non-null for them.
            if ((nodeType = it).width > 0) {
                StageBuilder<TSource> builder = this.createBuilder(nodeType);
                assert builder != null;
                list.add(new Pending<>(builder, nodeType));
            }
        }
        ArrayBuilder<ChannelStrip> nodes = new ArrayBuilder<>(ChannelStrip.class, this.graph.getTotalWidth());
        for (Pending<TSource> it2 : list) {
            Pending<TSource> pending;
            if ((pending = it2) != null) {
                // Sets total to the number of strips already built, so this type's strips are
                // numbered from their first position in the array. With widths 2 then 3, the
                // second type starts at 2.
                pending.builder.total = nodes.size;
                for (int j = 0; j < pending.count; ++j) {
                    nodes.add(pending.builder.build());
                }
            }
        }
        // k is the running position in nodes across all types, matching the positions used in the
        // first pass.
        int k = 0;
        for (Pending<TSource> it3 : list) {
            Pending<TSource> pending2;
            if ((pending2 = it3) != null) {
                // Rewinds count to 0 and total to k, because the first pass left both advanced by
                // the width.
                pending2.builder.resetFor(k);
                for (int index = 0; index < pending2.count; ++index) {
                    // The hook runs before finishNode for each strip. advance then moves count,
                    // total and label on to the next strip.
                    this.onNodeBuilt(pending2.builder, nodes.items[k]);
                    pending2.builder.finishNode(index, nodes.items[k++], nodes.items);
                    pending2.builder.advance();
                }
            }
        }
        return nodes.items;
    }

    protected abstract StageBuilder<TSource> createBuilder(Channel channel);

    public void onNodeBuilt(StageBuilder<?> builder, ChannelStrip strip) {
    }

    /**
     * Pairs a builder with how many strips its channel type needs.
     */
    public static final class Pending<TSource extends DataSource<?>> {
        public final StageBuilder<TSource> builder;
        /**
         * Copied at construction; later changes to channel.width are not seen.
         */
        public final int count;

        public Pending(StageBuilder<TSource> builder, Channel channel) {
            super();
            this.builder = builder;
            this.count = channel.width;
        }
    }
}
