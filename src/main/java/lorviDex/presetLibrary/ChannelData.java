package lorviDex.presetLibrary;

import lorviDex.change.ChangeSource;

/**
 * Stand-in: the user channel presets stored on an Allen &amp; Heath Qu mixer; the Qu protocol is
 * not part of this build, so the source reports no presets and saving, loading, overwriting or
 * deleting one fails with a "not supported in this build" error.
 */
public final class ChannelData {
    /** Reports the changes of the stored presets; list 5 holds the user channel presets. */
    public final ChangeSource source = new ChangeSource();

    public void savePreset(int channel, String name) {
        throw new UnsupportedOperationException(PresetBank.NOT_SUPPORTED);
    }

    public void loadPreset(int channel, int presetId) {
        throw new UnsupportedOperationException(PresetBank.NOT_SUPPORTED);
    }

    public void overwritePreset(Preset preset, int channel) {
        throw new UnsupportedOperationException(PresetBank.NOT_SUPPORTED);
    }

    public void deletePreset(Preset preset) {
        throw new UnsupportedOperationException(PresetBank.NOT_SUPPORTED);
    }
}
