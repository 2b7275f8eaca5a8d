package lorviDex.presets;

/**
 * The preset library a mixer model offers for its channels and effects.
 */
public interface PresetStore {
}
