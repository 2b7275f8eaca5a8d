package lorviDex.session;

import lorviDex.channel6.DataSource;
import lorviDex.context.ChannelContext;

/**
 * A mixer a session has opened: its data and the build options it was loaded with.
 */
public final class OpenMixer {
    public final DataSource<?> source;
    /** How the mixer's strips were built. */
    public final ChannelContext context;

    public OpenMixer(DataSource<?> source, ChannelContext context) {
        this.source = source;
        this.context = context;
    }
}
