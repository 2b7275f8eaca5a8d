/*
 * Minimal read and move contract: a count, an iterable of presets, and movePreset.
 */
package lorviDex.presets3;

import java.io.IOException;

public interface PresetSource {
    int getPresetCount();

    void movePreset(Preset preset, int n) throws IOException;

    Iterable<? extends Preset> getPresetIterable();
}
