package lorviDex.sources;

/**
 * The input sources of a mixer model that a meter or analyser can follow, with their levels.
 */
public interface SourceSet {
}
