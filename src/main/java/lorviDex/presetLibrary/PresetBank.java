package lorviDex.presetLibrary;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in: the factory channel presets an Allen &amp; Heath Qu mixer keeps; the Qu protocol is not
 * part of this build, so the bank holds no presets and loading one fails with a "not supported in
 * this build" error.
 */
public final class PresetBank {
    static final String NOT_SUPPORTED = "Qu channel presets are not supported in this build";

    public final List<Preset> presets = Collections.emptyList();

    /** Loads the preset onto the channel of the index. */
    public void loadPreset(int channel, int presetId) {
        throw new UnsupportedOperationException(NOT_SUPPORTED);
    }
}
