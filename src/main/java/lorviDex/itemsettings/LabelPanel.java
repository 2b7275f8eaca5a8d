/*
 * Adds a label row with a Visible checkbox, followed by the shared text-style rows, to the item
 * settings. The file also defines ThemePicker, a row that binds the style key to the color options
 * from ButtonWidget. On bind, the checkbox follows showLabel, default false, and the text-style
 * options bind to the same settings JSON.
 */
package lorviDex.itemsettings;

import java.util.List;
import java.util.Map;

public final class LabelPanel extends ItemSettings {
    private final lorviDex.xx.LabelWidget labelField2;
    private final lorviDex.control.CheckBox visibleToggle;
    private final TextStylePanel.TextStyleOptions styleOptions;

    public LabelPanel(lorviDex.screen.ScreenManager screenManager) {
        super(screenManager);

        this.labelField2 = new lorviDex.xx.LabelWidget(manager, "Label");
        addChild(this.labelField2);
        this.visibleToggle = new lorviDex.control.CheckBox(manager, "Visible");
        addChild(this.visibleToggle);
        this.styleOptions = new TextStylePanel.TextStyleOptions(manager);
        addChild(this.styleOptions);
    }

    @Override
    public final void bind(lorviDex.binding5.Widget item) {
        super.bind(item);
        this.visibleToggle.bind(new lorviDex.pref.BooleanPreference("showLabel", this.settings, false));
        this.styleOptions.setTextStyle(this.settings);
    }

    @Override
    protected final List<lorviDex.layout.LayoutNode> buildFirstColumn() {
        List<lorviDex.layout.LayoutNode> list = super.buildFirstColumn();
        list.add(createRow(this.labelField2, this.visibleToggle));
        // The text-style rows begin with their own theme picker, then position, format and size.
        list.addAll(this.styleOptions.rows());
        return list;
    }

    public static final class ThemePicker extends lorviDex.widget.BaseWidget {
        private final lorviDex.xx.LabelWidget themeLabel;
        private final lorviDex.selector.SimpleSelector themePicker;

        public ThemePicker(lorviDex.screen.ScreenManager screenManager) {
            super(screenManager);

            this.themeLabel = new lorviDex.xx.LabelWidget(screenManager, "Theme");
            addChild(this.themeLabel);
            this.themePicker = new lorviDex.selector.SimpleSelector(screenManager);
            addChild(this.themePicker);
        }

        /**
         * Builds one choice per color option, in the map's iteration order. Each choice shows the
         * option's name and stores its map key under style.
         */
        public final void setTheme(lorviDex.config.JsonObject json) {
            Map<Integer, lorviDex.colors.ColorOption> colorOptions = lorviDex.tracks.ButtonWidget.getColorOptions();
            // The array is sized to the map, and i counts the slots filled so far, so every slot
            // is filled.
            lorviDex.choice.ChoiceOption[] options = new lorviDex.choice.ChoiceOption[colorOptions.size()];
            int i = 0;
            for (Map.Entry<Integer, lorviDex.colors.ColorOption> entry : colorOptions.entrySet()) {
                lorviDex.colors.ColorOption option = entry.getValue();
                options[i++] = lorviDex.choice.ChoiceOption.of(option.name, entry.getKey().intValue());
            }
            this.themePicker.bindChoices(new lorviDex.pref.IntPreference("style", json), options);
        }

        @Override
        public final lorviDex.layout.LayoutNode createLayout() {
            // Uses the same label-and-control row as the other settings rows.
            return ItemSettings.createRow(this.themeLabel, this.themePicker);
        }
    }
}
