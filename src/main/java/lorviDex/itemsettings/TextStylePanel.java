/*
 * Settings panel for text items, and the home of two reusable widgets. TextStyleOptions binds a
 * theme picker, position and format selectors and a size slider to keys in one settings JSON, and
 * returns them as rows for a host panel to lay out. ColorModePanel binds a two-choice selector to
 * colorMode. Besides this panel, LabelPanel and AppearancePanel use these widgets.
 */
package lorviDex.itemsettings;

import java.util.ArrayList;
import java.util.List;

public final class TextStylePanel extends ItemSettings {
    private final TextStyleOptions textOptions;
    private final ColorModePanel colorOptions;

    public TextStylePanel(lorviDex.screen.ScreenManager screenManager) {
        super(screenManager);

        this.textOptions = new TextStyleOptions(manager);
        addChild(this.textOptions);
        this.colorOptions = new ColorModePanel(manager);
        addChild(this.colorOptions);
    }

    @Override
    public final void bind(lorviDex.binding5.Widget item) {
        super.bind(item);
        this.textOptions.setTextStyle(this.settings);
        this.colorOptions.setColorMode(this.settings);
    }

    @Override
    protected final List<lorviDex.layout.LayoutNode> buildFirstColumn() {
        List<lorviDex.layout.LayoutNode> list = super.buildFirstColumn();
        // The text rows come first, then the color-mode row.
        list.addAll(this.textOptions.rows());
        list.add(this.colorOptions);
        return list;
    }

    public static final class ColorModePanel extends lorviDex.widget.BaseWidget {
        private final lorviDex.xx.LabelWidget colorModeLabel;
        private final lorviDex.selector.SimpleSelector colorModeSelector;

        public ColorModePanel(lorviDex.screen.ScreenManager screenManager) {
            super(screenManager);

            this.colorModeLabel = new lorviDex.xx.LabelWidget(screenManager, "Color mode");
            addChild(this.colorModeLabel);
            this.colorModeSelector = new lorviDex.selector.SimpleSelector(screenManager);
            addChild(this.colorModeSelector);
        }

        public final void setColorMode(lorviDex.config.JsonObject json) {
            // Only two labels are given, with no explicit values, unlike the choice lists that set
            // a value for each option.
            this.colorModeSelector.bindLabels(new lorviDex.pref.IntPreference("colorMode", json), new String[]{"Background", "Foreground"});
        }

        @Override
        public final lorviDex.layout.LayoutNode createLayout() {
            return ItemSettings.createRow(this.colorModeLabel, this.colorModeSelector);
        }
    }

    public static final class TextStyleOptions extends lorviDex.widget.BaseWidget {
        public final lorviDex.selector.SimpleSelector positionSelector;
        public final lorviDex.xx.LabelWidget positionLabel;
        public final lorviDex.selector.SimpleSelector formatSelector;
        public final lorviDex.xx.LabelWidget formatLabel;
        public final lorviDex.input.IntSlider sizeSlider;
        public final lorviDex.xx.LabelWidget sizeLabel;
        /**
         * A private ThemePicker, bound to the style key by setTextStyle and returned first by
         * rows.
         */
        private final LabelPanel.ThemePicker themePanel;

        public TextStyleOptions(lorviDex.screen.ScreenManager screenManager) {
            super(screenManager);

            this.positionSelector = new lorviDex.selector.SimpleSelector(manager);
            this.positionLabel = new lorviDex.xx.LabelWidget(manager, "Text position");
            this.formatSelector = new lorviDex.selector.SimpleSelector(manager);
            this.formatLabel = new lorviDex.xx.LabelWidget(manager, "Text format");
            this.sizeSlider = new lorviDex.input.IntSlider(manager, "Size");
            this.sizeLabel = new lorviDex.xx.LabelWidget(manager, "Text size");
            this.themePanel = new LabelPanel.ThemePicker(manager);
            addChild(this.positionLabel);
            addChild(this.positionSelector);
            addChild(this.formatLabel);
            addChild(this.formatSelector);
            addChild(this.sizeLabel);
            addChild(this.sizeSlider);
            addChild(this.themePanel);
        }

        public final void setTextStyle(lorviDex.config.JsonObject json) {
            this.themePanel.setTheme(json);
            // Stored values do not follow display order: Left stores 1, Center stores 0, Right
            // stores 2.
            this.positionSelector.bindChoices(new lorviDex.pref.IntPreference("tpos", json), new lorviDex.choice.ChoiceOption[]{lorviDex.choice.ChoiceOption.of("Left", 1), lorviDex.choice.ChoiceOption.of("Center", 0), lorviDex.choice.ChoiceOption.of("Right", 2)});
            // Scale stores 0, Fixed 1 and Wrap 2, matching display order.
            this.formatSelector.bindChoices(new lorviDex.pref.IntPreference("textFormat", json), new lorviDex.choice.ChoiceOption[]{lorviDex.choice.ChoiceOption.of("Scale", 0), lorviDex.choice.ChoiceOption.of("Fixed", 1), lorviDex.choice.ChoiceOption.of("Wrap", 2)});
            // The 8 to 150 range is set before the slider binds to tSizeDp.
            this.sizeSlider.setRange(new lorviDex.bounds.IntRange(8, 150));
            this.sizeSlider.bind(new lorviDex.binding.IntPrefBinding(new lorviDex.pref.IntPreference("tSizeDp", json)));
        }

        /**
         * Returns a fresh list on each call. The host adds these rows to its own column, so the
         * order here is the order shown.
         */
        public final List<lorviDex.layout.LayoutNode> rows() {
            ArrayList<lorviDex.layout.LayoutNode> list = new ArrayList<>();
            list.add(this.themePanel);
            list.add(ItemSettings.createRow(this.positionLabel, this.positionSelector));
            list.add(ItemSettings.createRow(this.formatLabel, this.formatSelector));
            list.add(ItemSettings.createRow(this.sizeLabel, this.sizeSlider));
            return list;
        }
    }
}
