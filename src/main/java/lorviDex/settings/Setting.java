package lorviDex.settings;

import lorviDex.checkbox.CheckboxWidget;
import lorviDex.choice.ChoiceOption;
import lorviDex.element.Element;
import lorviDex.fields.LabeledField;
import lorviDex.items.Item;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;
import lorviDex.selector.SimpleSelector;

/**
 * One entry of a settings list bound to a value: a text field, a choice among options or a
 * switch. The description tells what the setting does; a size set with {@link #withSize} is the
 * size its widget asks for.
 */
public abstract class Setting extends Item {
    public final String label;
    /** The value the widget shows and sets. */
    @SuppressWarnings("rawtypes")
    public Parameter value;
    public String description;
    private float width, height;

    protected Setting(String label) {
        this.label = label;
    }

    /** A text field; its value is set through {@link #value}. */
    public static Setting text(String label) {
        return new TextSetting(label);
    }

    /** A choice of the {@link ChoiceSetting#options} for the value. */
    public static ChoiceSetting choice(String label, Parameter<Integer> value) {
        ChoiceSetting setting = new ChoiceSetting(label);
        setting.value = value;
        return setting;
    }

    /** A switch for the value. */
    public static Setting toggle(String label, Parameter<Boolean> value) {
        Setting setting = new ToggleSetting(label);
        setting.value = value;
        return setting;
    }

    public Setting describe(String description) {
        this.description = description;
        return this;
    }

    public Setting withSize(float width, float height) {
        this.width = width;
        this.height = height;
        return this;
    }

    @Override
    public final Element createWidget(ScreenManager screen) {
        Element widget = createControl(screen);
        if (width > 0.0f || height > 0.0f) {
            widget.setSize(width, height);
        }
        return widget;
    }

    protected abstract Element createControl(ScreenManager screen);

    @Override
    public String toString() {
        return label;
    }

    /** A text field. */
    public static final class TextSetting extends Setting {
        TextSetting(String label) {
            super(label);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected Element createControl(ScreenManager screen) {
            LabeledField field = new LabeledField(screen, label);
            if (value != null) {
                field.bind((Parameter<String>) value);
            }
            return field;
        }
    }

    /** A choice among options. */
    public static final class ChoiceSetting extends Setting {
        @SuppressWarnings("rawtypes")
        public ChoiceOption[] options = new ChoiceOption[0];

        ChoiceSetting(String label) {
            super(label);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected Element createControl(ScreenManager screen) {
            SimpleSelector selector = new SimpleSelector(screen, label);
            if (value != null) {
                selector.bindSelection((Parameter<Integer>) value, options);
            }
            return selector;
        }
    }

    /** A switch. */
    public static final class ToggleSetting extends Setting {
        ToggleSetting(String label) {
            super(label);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected Element createControl(ScreenManager screen) {
            CheckboxWidget box = new CheckboxWidget(screen, label);
            if (value != null) {
                box.bindState((Parameter<Boolean>) value);
            }
            return box;
        }
    }
}
