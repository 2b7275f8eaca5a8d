/*
 * Builds a ChannelParamSink for one channel: each parameter is created under the name prefix plus
 * suffix, set on the strip and registered, tracked only when the channel is stereo-linked. The
 * optional parameters depend on the inherited withMono and useSends flags and on the public mono
 * field, so mono must be set before create is called. After the parameters, create builds the
 * strip's send channels for mix or fx buses. For tracked channels it also adds an ItemParser to
 * the channel registry so that incoming items reach the strip.
 */
package lorviDex.channelstrip2;

import lorviDex.channel12.AbstractChannel;
import lorviDex.conversion.Convertible;
import lorviDex.format.Format;
import lorviDex.mixer.MixerRoutingSpec;
import lorviDex.param.Parameter;
import lorviDex.parse.ItemParser;
import lorviDex.control.ControlRegistry;
import lorviDex.send2.ChannelStrip;
import lorviDex.send2.ChannelStripBuilder;

public final class ChannelStripFactory extends ChannelStripBuilder<AbstractChannel<?>> {

    private final String suffix;
    /**
     * Whether the parameters are tracked and a param sink is attached.
     */
    private final boolean tracked;
    private final String prefix;
    /**
     * Read only by create; it adds the mono button and the mono level fader.
     */
    public boolean mono;

    public ChannelStripFactory(AbstractChannel<?> channel, String suffix) {
        super(channel);
        this.suffix = suffix;
        tracked = channel.stereoLink;
        prefix = channel.outputName;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final ChannelStrip create() {
        // Only the parser handler goes to the channel's registry; the parameters themselves go to
        // the inherited registry.
        final ControlRegistry r = channel.registry;

        final ChannelParamSink strip = new ChannelParamSink(data);

        Parameter fader = parameters.create(prefix + suffix + "/fader", 0.0f, spec.level);
        strip.setFader(fader);
        registry.register(fader, tracked);

        Parameter on = parameters.create(prefix + suffix + "/on", true);
        strip.setOn(on);
        registry.register(on, tracked);

        if (withMono) {
            Parameter pan = parameters.create(prefix + suffix + "/pan", 0.5f, spec.pan);
            strip.setPan(pan);
            registry.register(pan, tracked);
        }

        if (useSends) {
            // stereo button
            Parameter stereo = parameters.create(prefix + suffix + "/st", true);
            strip.setStereoOn(stereo);
            registry.register(stereo, tracked);
        }

        if (mono) {
            // MONO button
            Parameter mono = parameters.create(prefix + suffix + "/mono", false);
            strip.setMonoOn(mono);
            registry.register(mono, tracked);
            // LVL fader
            Parameter fader2 = parameters.create(prefix + suffix + "/mlevel", 0.0f, spec.level);
            strip.setMonoLevel(fader2);
            registry.register(fader2, tracked);
        }

        // setup internal buses
        int n = 0, o = 0;
        Convertible tp = null;
        MixerRoutingSpec m = (MixerRoutingSpec) spec;
        if (channel.type.containsId(7)) {
            n = context.options.mixSends.count;
            o = context.options.mixSends.offset;
            tp = m::mixTap;
        }
        if (channel.type.containsId(4)) {
            n = context.options.fxSends.count;
            o = context.options.fxSends.offset;
            tp = m::fxTap;
        }
        // When n is 0 this is an empty array rather than null, so strip.sends is always assigned.
        final SendChannel[] sends = new SendChannel[n];
        if (n > 0) {
            // This local shadows the field only inside this block; the parser name below still
            // uses the field.
            final String prefix = this.prefix + "/mix/";
            for (int j = 0; j < n; j++) {
                final String name = prefix + Format.format(j + 1);
                // Even indexes create their own pan and type, and each odd index shares them with
                // the send before it. For example, with offset 2 and count 4, the sends use buses
                // 2, 3, 4 and 5, and bus 3 shares with bus 2.
                if (j % 2 == 0) {
                    sends[j] = new SendChannel(name, channel, o + j, true, tp);
                } else {
                    sends[j] = new SendChannel(name, channel, o + j, sends[j - 1]);
                }
            }
        }
        strip.sends = sends;
        // register the param sink for tracked channels
        if (tracked) {
            final ItemParser sink = new ItemParser(prefix + suffix, strip);
            r.addHandler(sink);
        }

        return strip;
    }
}
