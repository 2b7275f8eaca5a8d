package lorviDex.section;

import lorviDex.checkbox.CheckboxWidget;
import lorviDex.element.Element;
import lorviDex.fields.LabeledField;
import lorviDex.items.Item;
import lorviDex.knob.KnobWidget;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.ControlItem;
import lorviDex.xx.LabelWidget;

/**
 * One entry of a settings section: a label and the value it edits through {@link #binding}.
 */
public abstract class SettingsItem extends Item {
    public final String label;
    /** The value the entry shows and sets. */
    @SuppressWarnings("rawtypes")
    public Parameter binding;

    protected SettingsItem(String label) {
        this.label = label;
    }

    /** A text field; its text is read and written through {@link #binding}. */
    public static SettingsItem createText(String label) {
        return new TextItem(label);
    }

    /** An entry for a row of a settings list. */
    public static SettingsItem of(ControlItem<?> row) {
        final SettingsItem item = new RowItem(row);
        item.binding = row.parameter;
        return item;
    }

    @Override
    public String toString() {
        return this.label;
    }

    /** A labelled field for a text. */
    public static final class TextItem extends SettingsItem {
        TextItem(String label) {
            super(label);
        }

        @SuppressWarnings("unchecked")
        @Override
        public Element createWidget(ScreenManager screen) {
            final LabeledField field = new LabeledField(screen, this.label);
            if (this.binding != null) {
                field.bind((Parameter<String>) this.binding);
            }
            return field;
        }
    }

    /**
     * A row of a settings list, shown by the kind of its value: a switch for a yes/no value, a
     * knob for a number, a text field for a text, else only its label.
     */
    static final class RowItem extends SettingsItem {
        RowItem(ControlItem<?> row) {
            super(row.label);
        }

        @SuppressWarnings("unchecked")
        @Override
        public Element createWidget(ScreenManager screen) {
            final Object value = this.binding == null ? null : this.binding.getValue();
            if (value instanceof Boolean) {
                final CheckboxWidget box = new CheckboxWidget(screen, this.label);
                box.bindState((Parameter<Boolean>) this.binding);
                return box;
            }
            if (value instanceof Float) {
                final KnobWidget knob = new KnobWidget(screen);
                knob.bindLabeled((Parameter<Float>) this.binding, this.label);
                return knob;
            }
            if (value instanceof String) {
                final LabeledField field = new LabeledField(screen, this.label);
                field.bind((Parameter<String>) this.binding);
                return field;
            }
            return new LabelWidget(screen, this.label);
        }
    }
}
