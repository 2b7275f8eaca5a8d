package lorviDex.mapping;

/** The mappings a remote control service follows between the controls of a remote and the mixer. */
public interface MappingSource {
}
