package lorviDex.channelstrip2;

import lorviDex.channel12.AbstractChannel;
import lorviDex.channel6.DataSource;
import lorviDex.conversion.Convertible;
import lorviDex.routing.RoutingSpec;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.parse.ItemParser;
import lorviDex.parse.ParsedItemListener;
import lorviDex.control.ControlRegistry;
import lorviDex.send2.SendItem;

/**
 * An {@link SendChannel} is a single send (aux mix) inside a {@link lorviDex.send2.ChannelStrip}.
 * <p>
 * It has its own level, on and pan parameters. The on {@link Parameter} of the
 * linked bus channel can be retrieved by {@link #getFallbackOn()}.
 */
public final class SendChannel extends SendItem implements ParsedItemListener {

    private final DataSource<?> mixer;

    /**
     * Constructs a new send channel that shares pan and tap with another one.
     *
     * @param prefix  the prefix of this send channel's parameters
     * @param channel the channel to work on
     * @param out     the bus index of this send
     * @param value   the send channel whose pan and tap are shared
     */
    public SendChannel(String prefix, AbstractChannel<?> channel, int out, SendChannel value) {
        // Builds without pan or tap and then adopts the partner's. The partner must already be
        // constructed.
        this(prefix, channel, out, false, null);
        setPan(value.panAutomation);
        setTap(value.tapAutomation);
    }

    /**
     * Constructs a new send channel.
     *
     * @param prefix  prefix of this send channel's parameters
     * @param channel the channel this item works on
     * @param out     the bus index of this send
     * @param withPan whether to include pan and tap automation
     * @param tp      converter for the tap type
     */
    public SendChannel(final String prefix, final AbstractChannel<?> channel, final int out, final boolean withPan, Convertible tp) {
        super(out);
        this.mixer = channel.context;
        // The parser is created up front but only attached for stereo-linked channels.
        ItemParser o = new ItemParser(prefix, this);
        boolean stereolink = channel.stereoLink;

        final ControlRegistry r = channel.registry;

        // Parameter names are prefix plus "/level", "/on", "/pan" and "/type". All of them are
        // registered as tracked only when the channel is stereo-linked.
        Parameter level = channel.context.parameters.create(prefix + "/level", 0.0f, channel.spec.level);
        setLevel(level);
        r.register(level, stereolink);

        Parameter on = channel.context.parameters.create(prefix + "/on", false);
        setOn(on);
        r.register(on, stereolink);

        if (withPan) {
            Parameter pan = channel.context.parameters.create(prefix + "/pan", 0.5f, channel.spec.pan);
            setPan(pan);
            r.register(pan, stereolink);

            Parameter tap = channel.context.parameters.create(prefix + "/type", 0, tp);
            setTap(tap);
            r.register(tap, stereolink);
        }

        if (stereolink)
            r.addHandler(o);
    }

    @Override
    public final boolean hasNoLevel() {
        // Tap index 5 is what item 4 assigns for "GRP". Without a tap parameter a send always has
        // a level.
        if (tapAutomation != null && tapAutomation.get().intValue() == 5)
            return true;
        return false;
    }

    @Override
    public final void itemParsed(int item, String data) {
        // Items are 1 on, 2 level, 3 pan and 4 tap name. On an odd send, pan and tap belong to the
        // partner, so items 3 and 4 write the shared values.
        RoutingSpec p = mixer.routing;
        switch (item) {
            case 1:
                getOn().set(Boolean.valueOf(ItemParser.parseBoolean(data)), null);
                break;
            case 2:
                levelAutomation.set(Float.valueOf(p.level.convert(ItemParser.parseLevel(data))), null);
                break;
            case 3:
                // Float.parseFloat throws NumberFormatException for non-numeric data.
                panAutomation.set(Float.valueOf(p.pan.convert(Float.parseFloat(data))), null);
                break;
            case 4:
                // An unknown tap name falls back to 0, the same as "IN/LC".
                int i = 0;
                switch (data) {
                    case "IN/LC":
                        i = 0;
                        break;
                    case "<-EQ":
                        i = 1;
                        break;
                    case "EQ->":
                        i = 2;
                        break;
                    case "PRE":
                        i = 3;
                        break;
                    case "POST":
                        i = 4;
                        break;
                    case "GRP":
                        i = 5;
                        break;
                    default:
                        break;
                }
                tapAutomation.set(Integer.valueOf(i), null);
                break;
        }
    }

    @Override
    public final Parameter<Boolean> getFallbackOn() {
        // Only even bus indices look up a linked bus channel, and busIndex indexes mixer.channels
        // directly. Null is returned when that channel has no link. Odd indices always get a
        // constant false.
        if (busIndex % 2 == 0) {
            lorviDex.strips.ChannelStrip b = mixer.channels[busIndex];
            if (b.link == null)
                return null;
            return b.link.active;
        }
        return Observables.constant(Boolean.FALSE);
    }
}
