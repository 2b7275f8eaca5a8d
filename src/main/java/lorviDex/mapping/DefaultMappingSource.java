package lorviDex.mapping;

/**
 * Stand-in: the mappings a remote control service starts with; which they are is not known to
 * this build, so there are none.
 */
public final class DefaultMappingSource implements MappingSource {
}
