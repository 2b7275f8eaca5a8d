/*
 * Extends the action range panel with a Sensitivity row in the second column. Its checkbox follows
 * defaultSensitivity, default false.
 */
package lorviDex.itemsettings;

import java.util.List;

public final class SensitivityPanel extends ActionRangePanel {
    private final lorviDex.xx.LabelWidget sensitivityLabel;
    private final lorviDex.control.CheckBox forceDefaultToggle;

    public SensitivityPanel(lorviDex.screen.ScreenManager screenManager) {
        super(screenManager);

        this.sensitivityLabel = new lorviDex.xx.LabelWidget(manager, "Sensitivity");
        this.forceDefaultToggle = new lorviDex.control.CheckBox(manager, "Force default");
        addChild(this.sensitivityLabel);
        addChild(this.forceDefaultToggle);
    }

    @Override
    public final void bind(lorviDex.binding5.Widget item) {
        // super.bind binds the base settings and rebinds the range editor, then the checkbox binds
        // to this.settings.
        super.bind(item);
        this.forceDefaultToggle.bind(new lorviDex.pref.BooleanPreference("defaultSensitivity", this.settings, false));
    }

    @Override
    protected final List<lorviDex.layout.LayoutNode> buildSecondColumn() {
        // The base second column is kept; the first column still carries the range editor from
        // ActionRangePanel.
        List<lorviDex.layout.LayoutNode> list = super.buildSecondColumn();
        list.add(createRow(this.sensitivityLabel, this.forceDefaultToggle));
        return list;
    }
}
