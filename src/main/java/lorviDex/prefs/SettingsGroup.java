package lorviDex.prefs;

import lorviDex.items.ItemGroup;

/**
 * A titled section of a settings page.
 */
public class SettingsGroup extends ItemGroup {

    public SettingsGroup(String title) {
        super(title);
    }
}
