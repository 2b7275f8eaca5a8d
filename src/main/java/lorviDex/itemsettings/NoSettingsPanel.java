/*
 * Settings panel for items with nothing to configure. Its first column holds only a "No settings"
 * label.
 */
package lorviDex.itemsettings;

import java.util.ArrayList;
import java.util.List;

public final class NoSettingsPanel extends ItemSettings {
    private final lorviDex.xx.LabelWidget noSettingsLabel;

    public NoSettingsPanel(lorviDex.screen.ScreenManager screenManager) {
        super(screenManager);
        this.noSettingsLabel = new lorviDex.xx.LabelWidget(manager, "No settings");
        addChild(this.noSettingsLabel);
    }

    @Override
    protected final List<lorviDex.layout.LayoutNode> buildFirstColumn() {
        // A new list is built instead of extending the base column, so none of the base entries
        // appear.
        ArrayList<lorviDex.layout.LayoutNode> list = new ArrayList<>();
        list.add(this.noSettingsLabel);
        return list;
    }
}
