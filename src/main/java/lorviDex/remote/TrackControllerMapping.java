package lorviDex.remote;

import lorviDex.channel6.DataSource;
import lorviDex.channel8.ChannelFactory;
import lorviDex.controller.ControllerMapping;

/**
 * Stand-in: the mapping of a mixer engine's console surface to its strips through the console's
 * object registry; how the surface is laid out is not known to this build, so nothing is mapped.
 */
public final class TrackControllerMapping implements ControllerMapping {
    private final ChannelFactory<?> registry;
    private final DataSource<?> mixer;

    public TrackControllerMapping(ChannelFactory<?> registry, DataSource<?> mixer) {
        this.registry = registry;
        this.mixer = mixer;
    }
}
