package lorviDex.items;

import lorviDex.buttons.Button;
import lorviDex.checkbox.CheckboxWidget;
import lorviDex.element.Element;
import lorviDex.knob.KnobWidget;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.ClickListener;

/**
 * One entry of a settings list: a switch bound to a value, a knob for a number, or a button. The
 * description tells what the setting does.
 */
public class MixItem extends Item {
    private static final int SWITCH = 0;
    private static final int VALUE = 1;
    private static final int BUTTON = 2;

    public final String label;
    /** The value the switch (or knob) shows and sets. */
    public Parameter binding;
    public String description;
    private final int kind;
    private String buttonText;
    private ClickListener listener;

    private MixItem(String label, int kind) {
        this.label = label;
        this.kind = kind;
    }

    /** A switch; its value is set through {@link #binding}. */
    public static MixItem create(String label) {
        return new MixItem(label, SWITCH);
    }

    public static MixItem create(String label, Parameter<Boolean> value) {
        final MixItem item = create(label);
        item.binding = value;
        return item;
    }

    /** A knob for a number. */
    public static MixItem create(Parameter<Float> value) {
        final MixItem item = new MixItem(null, VALUE);
        item.binding = value;
        return item;
    }

    /** A button; clicks reach the listener with id 0. */
    public static MixItem button(String label, String text, ClickListener listener) {
        final MixItem item = new MixItem(label, BUTTON);
        item.buttonText = text;
        item.listener = listener;
        return item;
    }

    public MixItem setDescription(String description) {
        this.description = description;
        return this;
    }

    /** The same as {@link #setDescription}. */
    public MixItem describe(String description) {
        return setDescription(description);
    }

    /** The same as {@link #setDescription}. */
    public MixItem withDescription(String description) {
        return setDescription(description);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Element createWidget(ScreenManager screen) {
        switch (this.kind) {
            case VALUE: {
                final KnobWidget knob = new KnobWidget(screen);
                knob.bind(this.binding);
                return knob;
            }
            case BUTTON: {
                final Button button = new Button(screen, this.buttonText);
                button.clickListener = this.listener;
                return button;
            }
            default: {
                final CheckboxWidget box = new CheckboxWidget(screen, this.label);
                if (this.binding != null) {
                    box.bindState((Parameter<Boolean>) this.binding);
                }
                return box;
            }
        }
    }

    @Override
    public String toString() {
        return this.label;
    }
}
