package lorviDex.context;

import lorviDex.channel6.MixerBase;
import lorviDex.channels3.Channel;

/**
 * How a session builds its strips. Built eagerly, every strip gets all its parts. Built lazily
 * ({@link #flag}), only strips on a visible channel of the layout get their dynamics, and their
 * processing parts only when {@link Flags#processing} is set.
 */
public class ChannelContext {
    public final boolean flag;
    public final Flags flags = new Flags();
    /** Set for a restricted user: MixerSettings then forces some UI settings. */
    public boolean restricted;
    public final BusOptions busOptions = new BusOptions();
    /** The sends strips get to the mix buses and to the FX sends; none until the session sets them. */
    public final SendRange mixSends = new SendRange(), fxSends = new SendRange();
    /** Whether a mixer engine sets up the PAFL buses of its sessions ({@link #entries}). */
    public boolean setupPafl;
    /** The sessions a mixer engine sets up its PAFL buses for. */
    public final java.util.List<lorviDex.controllers.ControllerEntry> entries = new java.util.ArrayList<>();

    public ChannelContext(boolean lazy) {
        this.flag = lazy;
    }

    /** Whether the strip at an index of a channel type lies on a visible channel of the mixer. */
    public boolean matches(Channel type, int index, MixerBase mixer) {
        final int position = type.start + index;
        for (Channel visible : mixer.getVisibleChannels()) {
            if (position >= visible.start && position < visible.start + visible.width) {
                return true;
            }
        }
        return false;
    }

    /** The same as {@link #matches}: whether a send to that strip can be routed. */
    public boolean canRoute(Channel type, int index, MixerBase mixer) {
        return matches(type, index, mixer);
    }

    /** Parts a lazy build includes. */
    public static final class Flags {
        public boolean processing = true;
    }

    /** A run of consecutive buses that strips send to. */
    public static final class SendRange {
        /** How many sends each strip gets. */
        public int count;
        /** The bus index of the first send. */
        public int offset;
    }

    /** How bus strips are built. */
    public static final class BusOptions {
        /** Whether bus strips get their processing parts. */
        public boolean busProcessing;
    }
}
