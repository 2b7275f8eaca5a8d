package lorviDex.remote;

import lorviDex.channel6.DataSource;
import lorviDex.channel8.ChannelFactory;
import lorviDex.mapping.MappingSource;

/**
 * Stand-in: the service that lets the remote of a console's object registry control the mixer
 * through the mappings of a mapping source; the remote's protocol is not part of this build, so
 * the service controls nothing.
 */
public final class RemoteControlService {
    private final ChannelFactory<?> registry;
    private final DataSource<?> mixer;
    private final MappingSource mappings;

    public RemoteControlService(ChannelFactory<?> registry, DataSource<?> mixer, MappingSource mappings) {
        this.registry = registry;
        this.mixer = mixer;
        this.mappings = mappings;
    }
}
