package lorviDex.console;

import lorviDex.channels3.Channel;
import lorviDex.qumixer.ChannelLayout;
import lorviDex.qumixer.MixerBase;

/**
 * The channel layout of a console whose main bus can carry a centre and side channels besides its
 * stereo pair, and that lays its channels out by a {@link ChannelLayout}: the layout of the
 * Allen &amp; Heath consoles ({@code qumixer.MixerChannel}), as the dLive signal generator reads it.
 */
public abstract class Mixer extends MixerBase {

    /** The centre of the main bus; which channels of the layout it is is not known to this build, so it has none. */
    public final Channel centre = new Channel("Centre", "C", 6, false);
    /**
     * Stereo "Sides" type with id 6. Its size is added to the total width of the layout, and it is
     * listed only when it has strips.
     */
    public final Channel sides = new Channel("Sides", "sLR", 6, true);

    /** How the console's channels are laid out. */
    public abstract ChannelLayout getLayout();
}
