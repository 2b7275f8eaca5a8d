/*
 * Live view of a preset list that keeps only presets whose getChannel equals the given channel.
 */
package lorviDex.presets3;

import lorviDex.lists.FilteredList;
import lorviDex.lists.ObservableList;

public final class PresetFilter
        extends FilteredList<Preset> {
    public PresetFilter(ObservableList<Preset> presets, final int channel) {
        super(presets, preset -> preset.getChannel() == channel);
    }
}
