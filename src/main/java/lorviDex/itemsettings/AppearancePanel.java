/*
 * Adds a theme picker and a color-mode selector below the base item settings. Both bind to the
 * same settings JSON when an item is bound.
 */
package lorviDex.itemsettings;

import java.util.List;

public final class AppearancePanel extends ItemSettings {
    private final LabelPanel.ThemePicker themeSettings;
    private final TextStylePanel.ColorModePanel colorModeSettings;

    public AppearancePanel(lorviDex.screen.ScreenManager screenManager) {
        super(screenManager);

        this.themeSettings = new LabelPanel.ThemePicker(screenManager);
        addChild(this.themeSettings);
        this.colorModeSettings = new TextStylePanel.ColorModePanel(screenManager);
        addChild(this.colorModeSettings);
    }

    @Override
    public final void bind(lorviDex.binding5.Widget item) {
        // Both pickers bind to this.settings after super.bind.
        super.bind(item);
        this.themeSettings.setTheme(this.settings);
        this.colorModeSettings.setColorMode(this.settings);
    }

    @Override
    protected final List<lorviDex.layout.LayoutNode> buildFirstColumn() {
        // Keeps the base entries and appends the theme row, then the color-mode row.
        List<lorviDex.layout.LayoutNode> list = super.buildFirstColumn();
        list.add(this.themeSettings);
        list.add(this.colorModeSettings);
        return list;
    }
}
