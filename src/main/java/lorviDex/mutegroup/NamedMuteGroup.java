/*
 * A mute group whose label is stored in Settings.muteGroupNames at the group's index. The stored
 * name is loaded at construction, and every later label change is written back.
 */
package lorviDex.mutegroup;

import lorviDex.observable.Observables;
import lorviDex.options.LengthOption;
import lorviDex.options.Option;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.settings.Settings;

public final class NamedMuteGroup extends MuteGroup implements ParameterListener {
    private final int index;
    private final Settings settings;

    public NamedMuteGroup(Parameter<Boolean> mute, int index, Settings settings) {
        // The label starts empty with a length option of 15, before the stored name is loaded.
        super(mute, Observables.of("", new Option[] { new LengthOption(15) }), index);
        this.index = index;
        this.settings = settings;
        // grow the stored names so this index has an entry
        if (index >= settings.muteGroupNames.length) {
            final String tmp[] = new String[settings.muteGroupNames.length + 1];
			System.arraycopy(settings.muteGroupNames, 0, tmp, 0, settings.muteGroupNames.length);
            tmp[tmp.length - 1] = String.valueOf(tmp.length);
            settings.muteGroupNames = tmp;
        }
        // Loaded before the listener is attached, so the initial load is not written back.
        label.setValue(settings.muteGroupNames[index], null);
        label.addListener(this);
    }

    @Override
    public final void dataChanged(Object data, Object source) {
        // Each label change replaces the stored name at this group's index.
        settings.muteGroupNames[index] = (String) data;
    }
}
