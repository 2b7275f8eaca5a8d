/*
 * Links one link slot of a range of channel strips to a byte frame held by a RouterNode, in both
 * directions. An incoming frame reaches dataChanged and goes to the ParseHandler, which may call
 * applyPair to push values into a strip's link slot. A local change to a bound strip's index param
 * fires bodyListener, which rebuilds the whole frame through the WriteHandler and sends it with
 * flush. Both paths pass this binder as the change context and drop events that carry it, so the
 * binder's own changes are not echoed back.
 */
package lorviDex.fx;

import lorviDex.stream.ByteStream;
import lorviDex.channel6.DataSource;
import lorviDex.param.ParameterListener;
import lorviDex.option.OptionParam;
import lorviDex.channels3.Channel;
import lorviDex.strips.ChannelStrip;

public class ChannelBinder implements ParameterListener<byte[]> {
    ParseHandler          handler;
    WriteHandler          listener;
    final int                      slot;
    final RouterNode               owner;
    DataSource<?>       source;
    Channel   sourceData;
    /**
     * Writes every strip of the bound range, in range order, into one fresh buffer. The owner
     * therefore always gets the full frame, never a single changed value.
     */
    final ParameterListener<Integer> bodyListener = (v, ctx) -> {
        if (ctx == this) return;
        ByteStream bw = newBuffer();
        for (int i = 0; i < sourceData.width; i++) {
            ChannelStrip channel = source.channelNames[sourceData.start + i];
            lorviDex.options.LinkBase plugin = findOption(channel);
            listener.write(bw, plugin, channel);
        }
        flush(bw);
    };

    public ChannelBinder(RouterNode owner, int slot, ParseHandler parseHandler,
                         WriteHandler        writeHandler) {
        this.owner = owner;
        this.slot = slot;
        this.listener = writeHandler;
        handler = parseHandler;
        owner.register(this);
    }

    public final ByteStream newBuffer() {
        return new ByteStream(owner.bufferSize());
    }

    public final void flush(ByteStream bw) {
        owner.send(bw.toArray(), this);
    }

    public final void applyPair(ChannelStrip channel, int effectId, int paramId) {
        OptionParam plugin  = channel.config.links()[slot];
        var valueP = plugin.valueParam();
        var paramP = plugin.indexParam();
        assert valueP != null;
        assert paramP != null;
        // A value is set only when it differs, and this binder is passed as the context. Neither
        // an unchanged value nor the binder's own set triggers a resend through bodyListener.
        if (((Integer) valueP.get()) != effectId) {
            valueP.set(effectId, this);
        }
        if (((Integer) paramP.get()) != paramId) {
            paramP.set(paramId, this);
        }
    }

    public final void bind(DataSource sourceSet, Channel channelRange) {
        source = sourceSet;
        sourceData = channelRange;
        for (int ci = 0; ci < channelRange.width; ci++) {
            ChannelStrip channel = sourceSet.channelNames[channelRange.start + ci];
            OptionParam plugin = findOption(channel);
            plugin.indexParam().addListener(bodyListener);
        }
    }

    private lorviDex.options.LinkBase findOption(ChannelStrip channel) {
        return channel.config.links()[slot];
    }

    @Override
    public void dataChanged(byte[] v, Object ctx) {
        if (ctx != this) {
            handler.parse(this, v);
        }
    }

    public interface ParseHandler {

        void parse(ChannelBinder instance, byte[] body);
    }

    public interface WriteHandler {
        void write(ByteStream bw, lorviDex.options.LinkBase param, ChannelStrip channel);
    }
}
