package lorviDex.ctrl;

import lorviDex.channel6.DataSource;
import lorviDex.channels3.Channel;
import lorviDex.control.ControlRegistry;
import lorviDex.ids.ParamIds;
import lorviDex.pipeline.ChainBuilder;
import lorviDex.pipeline.StageBuilder;

/**
 * The strip builder of one channel type of an SQ console, as the section builders of this
 * package see it: the mixer ({@link #audio}), the registry the built values go into, and the
 * address scheme of the channel's parameters. The strip being built is {@link #result}; its
 * position in its type is {@link #count} and in the whole mixer {@link #total}.
 */
public abstract class SqChannelContext extends StageBuilder<DataSource<?>> {
    /** The mixer; the same object as {@link #node}. */
    public final DataSource<?> audio;
    /** The registry of the built values; the same object as {@link #timer}. */
    public final ControlRegistry registry;
    /** The addresses of the channel's parameters. */
    public final ParamIds params;

    protected SqChannelContext(ChainBuilder<DataSource<?>> parent, Channel channel, ParamIds params) {
        super(parent, channel);
        this.audio = this.node;
        this.registry = this.timer;
        this.params = params;
    }
}
