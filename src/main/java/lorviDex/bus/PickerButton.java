package lorviDex.bus;

import lorviDex.choice.ChoiceOption;
import lorviDex.controls.ButtonWidget;
import lorviDex.element.Element;
import lorviDex.layout.LayoutNode;
import lorviDex.layout.Container;
import lorviDex.layout.LinearContainer;
import lorviDex.names.Named;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.screen.ScreenManager;
import lorviDex.widget.BaseWidget;
import lorviDex.xx.LabelWidget;

/**
 * A titled button that shows the option a number parameter selects; a click opens the picker of
 * the subclass, and the option picked there is written to the parameter.
 */
public abstract class PickerButton extends BaseWidget implements ParameterListener<Integer> {
    /** The position of each option by the value (option number) the parameter holds. */
    protected final OptionIndex indexMap = new OptionIndex();
    /** The position of the option shown, or -1. */
    protected int selectedIndex = -1;
    /** The element the picker opens at. */
    protected Element anchor;

    private final LabelWidget title;
    private final ButtonWidget button;
    private Parameter<Integer> parameter;

    protected PickerButton(ScreenManager screen, String label) {
        super(screen);
        this.title = new LabelWidget(screen, label);
        this.button = new ButtonWidget(screen, "");
        this.button.clickListener = id -> this.showPicker(this.selectedIndex);
        this.anchor = this.button;
        this.addChild(this.title);
        this.addChild(this.button);
    }

    /** Shows the parameter's option and follows its changes, until {@link #release()}. */
    public void setParameter(Parameter<Integer> parameter) {
        this.unbindParameter();
        this.parameter = parameter;
        if (parameter != null) {
            parameter.addListener(this);
            this.setVisible(true);
        }
    }

    private void unbindParameter() {
        if (this.parameter != null) {
            this.parameter.removeListener(this);
            this.parameter = null;
        }
    }

    /** Shows the option of the value; returns the option shown, or null. */
    public abstract ChoiceOption<String> selectItem(int value);

    /** Opens the picker with the option at the position preselected. */
    public abstract void showPicker(int currentIndex);

    /** Shows the option on the button: the name of a named value, else the option's label. */
    protected void setCurrent(ChoiceOption<?> option) {
        if (option == null) {
            this.button.setText("");
        } else if (option.value instanceof Named) {
            this.button.setText(((Named) option.value).getName());
        } else {
            this.button.setText(option.label);
        }
    }

    /** The option at the position was picked: its value goes to the parameter. */
    protected void onPicked(int position) {
        final int value = this.indexMap.valueAt(position);
        if (this.parameter == null || value == Integer.MIN_VALUE) {
            return;
        }
        this.parameter.setValue(value, this);
        this.selectItem(value);
    }

    @Override
    public void dataChanged(Integer value, Object source) {
        if (value != null) {
            this.selectItem(value);
        }
    }

    @Override
    public LayoutNode buildLayout() {
        final LinearContainer column = new LinearContainer(Container.CENTER);
        column.add(this.title);
        column.add(this.button);
        return column.build();
    }

    @Override
    public void release() {
        this.unbindParameter();
        super.release();
    }

    /**
     * The positions of options by their numbers ({@link ChoiceOption#index}); the first option of a
     * number wins.
     */
    public static final class OptionIndex {
        private int[] values = new int[0];

        public void setOptions(ChoiceOption<?>[] options) {
            this.values = new int[options == null ? 0 : options.length];
            for (int i = 0; i < this.values.length; i++) {
                this.values[i] = options[i].index;
            }
        }

        /** The position of the option with the number, or -1. */
        public int map(int value) {
            for (int i = 0; i < this.values.length; i++) {
                if (this.values[i] == value) {
                    return i;
                }
            }
            return -1;
        }

        /** The number of the option at the position, or Integer.MIN_VALUE outside the options. */
        public int valueAt(int position) {
            return position < 0 || position >= this.values.length ? Integer.MIN_VALUE : this.values[position];
        }
    }
}
