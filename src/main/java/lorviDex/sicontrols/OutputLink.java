package lorviDex.sicontrols;

import lorviDex.channel6.DataSource;
import lorviDex.channels3.Channel;
import lorviDex.dynamics2.LinkDevice;
import lorviDex.param.Parameter;
import lorviDex.sisection.SiSectionBuilder;
import lorviDex.strips.ChannelStrip;
import lorviDex.util.Pair;

/**
 * The link switch of a Soundcraft Si mix strip, read from the strip's setup address. Mixes link in
 * fixed pairs within their kind: the first with the second, the third with the fourth and so on.
 * Puts itself on the strip as its link.
 */
public final class OutputLink extends LinkDevice {

    private final ChannelStrip host;
    private final DataSource<?> mixer;

    public OutputLink(SiSectionBuilder<?, ?> section, ChannelStrip strip, DataSource<?> node) {
        super(section);
        this.host = strip;
        this.mixer = node;
        final Parameter<Boolean> linked = node.factory.create(section.getAddresses().getSetupAddr(), false);
        section.timer.register(linked);
        setActive(linked);
        strip.setLink(this);
    }

    @Override
    public Pair<ChannelStrip, ChannelStrip> getPortPair() {
        final Channel type = host.target.channel;
        final int index = host.target.index;
        final ChannelStrip[] strips = mixer.strips;
        if ((index - type.start) % 2 == 0) {
            return index + 1 < type.start + type.width && index + 1 < strips.length
                    ? new Pair<>(host, strips[index + 1]) : null;
        }
        return new Pair<>(strips[index - 1], host);
    }
}
