/*
 * Preset source that also exposes the observable list and per-preset name, update and send
 * operations.
 */
package lorviDex.presets3;

import lorviDex.lists.ObservableList;

public interface PresetList extends PresetSource {
    ObservableList<Preset> getPresetList();

    void setPresetName(int param, int value, String string);

    void updatePreset(Preset preset, int n);

    void sendPreset(Preset preset);
}
