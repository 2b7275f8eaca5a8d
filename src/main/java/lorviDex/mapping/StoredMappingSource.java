package lorviDex.mapping;

import java.io.IOException;

import lorviDex.resource.ResourceProvider;

/**
 * Stand-in: the mappings the user stored for a remote control service; the file they are kept in
 * is not known to this build, so reading them fails and the default mappings are used.
 */
public final class StoredMappingSource implements MappingSource {

    public StoredMappingSource(ResourceProvider provider) throws IOException {
        throw new IOException("The stored mappings are not known to this build");
    }
}
