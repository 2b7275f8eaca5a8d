/*
 * Turns a preset's data into its display label, used by PresetData.getLabel.
 */
package lorviDex.presets3;

public interface PresetNamer {
    String formatName(PresetManager.PresetData presetData);
}
