package lorviDex.settings;

import lorviDex.items.ItemGroup;

/**
 * A group of settings under a title (none when null), as a settings list shows them.
 */
public class SettingsGroup extends ItemGroup {

    public SettingsGroup(String title) {
        super(title);
    }
}
