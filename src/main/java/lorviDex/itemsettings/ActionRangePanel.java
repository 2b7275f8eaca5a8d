/*
 * Adds a value-range editor to the first column of the item settings. The editor is rebound to the
 * item's first action each time an item is bound or clicked. It reads the unit of that action's
 * first parameter, activating the parameter only long enough to ask. It then binds min and max
 * fields to minValue and maxValue in the item's settings JSON. When there is no action or no unit,
 * clicking a field shows a help toast instead.
 */
package lorviDex.itemsettings;

import java.util.List;

public class ActionRangePanel extends ItemSettings {
    private final RangeEditor rangeEditor;

    public ActionRangePanel(lorviDex.screen.ScreenManager screenManager) {
        super(screenManager);

        this.rangeEditor = new RangeEditor(screenManager);
        addChild(this.rangeEditor);
    }

    @Override
    public void bind(lorviDex.binding5.Widget item) {
        super.bind(item);
        // super.bind runs first; onClick(0) then rebinds the editor from this.owner and
        // this.settings.
        onClick(0);
    }

    @Override
    public void onClick(int index) {
        this.rangeEditor.clear();
        this.rangeEditor.bindRange(this.owner, this.settings);
    }

    @Override
    protected final List<lorviDex.layout.LayoutNode> buildFirstColumn() {
        List<lorviDex.layout.LayoutNode> list = super.buildFirstColumn();
        // The editor is appended after whatever the base column holds.
        list.add(this.rangeEditor);
        return list;
    }

    /**
     * Doubles as the click listener for its own fields, but only on the paths where no range can
     * be bound.
     */
    static final class RangeEditor extends lorviDex.widget.BaseWidget
            implements lorviDex.ui.ClickListener {
        final lorviDex.input.ValueField minField;
        final lorviDex.input.ValueField maxField;
        private final lorviDex.xx.LabelWidget titleLabel;
        private final lorviDex.button.ToggleButton enableToggle;
        /**
         * Set only on the two failure paths of bindRange and shown by onClick.
         */
        String helpText;

        RangeEditor(lorviDex.screen.ScreenManager screenManager) {
            super(screenManager);

            this.titleLabel = new lorviDex.xx.LabelWidget(screenManager, "Value range");
            this.minField = new lorviDex.input.ValueField(screenManager, "Minimum value");
            this.maxField = new lorviDex.input.ValueField(screenManager, "Maximum value");
            this.enableToggle = new lorviDex.button.ToggleButton(screenManager);
            addChild(this.enableToggle);
            addChild(this.minField);
            addChild(this.maxField);
            addChild(this.titleLabel);
        }

        @Override
        public final void clear() {
            super.clear();
            // Removes the listeners set on the failure paths, so fields that later get a working
            // binding show no stale toast.
            this.minField.clickListener = null;
            this.maxField.clickListener = null;
        }

        public final void bindRange(lorviDex.binding5.Widget widget, lorviDex.config.JsonObject json) {
            boolean activated;

            // Expects at least one action group; only the first group's list, and further down
            // only its first parameter, are used.
            lorviDex.action.ActionList actions = widget.getActions().get(0).items;
            if (actions.isEmpty()) {
                this.helpText = "Assign an action first";
                // With no action, both fields are blanked, and a click on either shows the help
                // text.
                this.minField.setText("");
                this.maxField.setText("");
                this.minField.clickListener = this;
                this.maxField.clickListener = this;
                return;
            }
            lorviDex.param.BaseParam param = actions.get(0);

            // the parameter is briefly activated to read its unit
            if (!param.isActive()) {
                param.activate();
                activated = true;
            } else {
                activated = false;
            }
            // The unit is read while the parameter is active. reset runs only if this method did
            // the activation, so a parameter that was already active stays active.
            lorviDex.convert.Context context = param.getUnit();
            if (activated)
                param.reset();
            // Unlike the empty-action case, the field text is left as it was.
            if (context == null) {
                this.helpText = "Action has no value";
                this.minField.clickListener = this;
                this.maxField.clickListener = this;
                return;
            }
            // minValue defaults to 0 and maxValue to 1. Each delegate is given the same number as
            // its default, so the preference default and the unit default agree.
            lorviDex.binding.Routing.RoutingEntry minRouting = new lorviDex.binding.Routing.RoutingEntry<>(new lorviDex.pref.FloatPreference("minValue", json, 0.0f), new BoundedValueDelegate(context, 0.0F));
            lorviDex.binding.Routing.RoutingEntry maxRouting = new lorviDex.binding.Routing.RoutingEntry<>(new lorviDex.pref.FloatPreference("maxValue", json, 1.0f), new BoundedValueDelegate(context, 1.0F));
            this.minField.bind(minRouting);
            this.maxField.bind(maxRouting);
        }

        @Override
        public final lorviDex.layout.LayoutNode createLayout() {
            // The min and max fields sit side by side in a row, under a section headed by the
            // title and the enable toggle.
            lorviDex.layout.Container row = new lorviDex.layout.RowContainer(0, lorviDex.ui.Dimens.spacing);
            row.add(this.minField);
            row.add(this.maxField);
            return new lorviDex.layout.Section(this.titleLabel, this.enableToggle, row.build()).build();
        }

        @Override
        public final void onClick(int index) {
            // The listener is set only together with helpText, so the toast shows the message for
            // the case that set it.
            lorviDex.notify.Toast.show(this.manager, this.helpText, 0);
        }

        /**
         * Wraps the parameter's unit and forwards display conversion, formatting and the unit name
         * to it. It reports its own fixed value as the default.
         */
        static final class BoundedValueDelegate
                extends lorviDex.convert.Context {
            private final lorviDex.convert.Context source;
            private final float fixedValue;

            private BoundedValueDelegate(lorviDex.convert.Context delegate, float value) {
                // minStep is copied from the wrapped unit once, at construction.
                super(delegate.minStep);
                this.source = delegate;
                this.fixedValue = value;
            }

            @Override
            public final float getDefaultValue() {
                return this.fixedValue;
            }

            @Override
            public final float toDisplay(float value) {
                return this.source.toDisplay(value);
            }

            @Override
            public final float fromDisplay(float value) {
                return this.source.fromDisplay(value);
            }

            @Override
            public final String formatDisplay(float value) {
                return this.source.formatDisplay(value);
            }

            @Override
            public final String formatDisplayShort(float value) {
                return this.source.formatDisplayShort(value);
            }

            @Override
            public final String getUnit() {
                return this.source.getUnit();
            }
        }
    }
}
