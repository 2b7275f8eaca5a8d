package lorviDex.link;

import lorviDex.channel6.DataSource;
import lorviDex.control.ControlRegistry;
import lorviDex.fx.ChannelMapper;
import lorviDex.instrument.Instrument;
import lorviDex.mixermodel.MixerBase;

/**
 * Stand-in: links one channel of a value of a mixer engine's monitor section to a control of the
 * console's master section (the instrument's object, at the control's id). How the console carries
 * these values is not known to this build, so the link carries nothing.
 */
public class ControlLink {
    protected final Instrument instrument;
    /** The id of the control within the instrument's object. */
    protected final int id;

    public ControlLink(MixerBase.Control value, int channel, Instrument instrument, int id,
            ControlRegistry registry, DataSource<?> mixer, ChannelMapper mapper) {
        this.instrument = instrument;
        this.id = id;
    }

    protected ControlLink(Instrument instrument, int id) {
        this.instrument = instrument;
        this.id = id;
    }

    /** Several values that one control drives together (such as output select, bus select and bus level). */
    public static final class Combined extends ControlLink {
        public Combined(Channel values, Instrument instrument, int id, ControlRegistry registry,
                DataSource<?> mixer, ChannelMapper mapper) {
            super(instrument, id);
        }
    }
}
