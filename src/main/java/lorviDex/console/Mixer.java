package lorviDex.console;

import lorviDex.channels3.Channel;
import lorviDex.qumixer.ChannelLayout;
import lorviDex.qumixer.MixerBase;

/**
 * The channel layout of a console whose main bus can carry a centre and side channels besides its
 * stereo pair, and that lays its channels out by a {@link ChannelLayout}.
 */
public abstract class Mixer extends MixerBase {

    public final Channel centre = new Channel("Centre", "C", 6, false);
    public final Channel sides = new Channel("Sides", "Sides", 6, true);

    protected Mixer() {
        centre.parent = main;
        sides.parent = main;
    }

    /** How the console's channels are laid out. */
    public abstract ChannelLayout getLayout();
}
