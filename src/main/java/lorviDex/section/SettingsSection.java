package lorviDex.section;

import lorviDex.items.ItemGroup;
import lorviDex.ui.ControlItem;

import java.util.List;

/**
 * A titled section of a settings list whose entries can also be given as rows of a settings list.
 */
public class SettingsSection extends ItemGroup {

    public SettingsSection(String title) {
        super(title);
    }

    /** Adds an entry for each row, after the entries already there. */
    public SettingsSection setItems(List<ControlItem<?>> rows) {
        for (ControlItem<?> row : rows) {
            add(SettingsItem.of(row));
        }
        return this;
    }
}
